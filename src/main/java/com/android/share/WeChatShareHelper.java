/*
 * Shares a webpage to WeChat in two steps: share stores the arguments in fields, shows the loading
 * dialog and posts a message delayed by one second; DelayedShareHandler then hides the dialog and
 * calls sendWebpage with those fields. sendWebpage builds the message, thumbnail and scene, and
 * sends it only when an API instance was created from a configured app id.
 */
package com.android.share;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Handler;
import android.text.TextUtils;
import android.widget.Toast;

import com.tencent.mm.opensdk.modelmsg.SendMessageToWX;
import com.tencent.mm.opensdk.modelmsg.WXMediaMessage;
import com.tencent.mm.opensdk.modelmsg.WXWebpageObject;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

public final class WeChatShareHelper {
    private Context context;
    private IWXAPI wxApi;
    private String appId;
    /**
     * A no-argument Handler binds to the Looper of the constructing thread, so the helper must be
     * created on a thread that has one, such as the main thread.
     */
    Handler handler = new DelayedShareHandler(this);
    LoadingDialog loadingDialog;
    int scene;
    String imagePath;
    String webpageUrl;
    String title;
    String description;

    public WeChatShareHelper(Context context) {
        this.context = context;
        appId = ShareUtils.getWeChatAppId(this.context);
        if (appId == null) {
            Toast.makeText(context, "微信appid配置异常", Toast.LENGTH_SHORT).show();
        } else {
            wxApi = WXAPIFactory.createWXAPI(this.context, appId);
            wxApi.registerApp(appId);
        }
        loadingDialog = new LoadingDialog(this.context);
    }


    public final void share(String title, String imagePath, String webpageUrl, String description, int scene) {
        this.title = title;
        this.imagePath = imagePath;
        this.webpageUrl = webpageUrl;
        this.description = description;
        this.scene = scene;
        loadingDialog.showDialog();
        // A second call within the delay overwrites the fields, so both pending messages send the
        // latest values.
        handler.sendEmptyMessageDelayed(0, 1000);
    }


    public final void sendWebpage(String title, String imagePath, String webpageUrl, String description, int scene) {
        final Bitmap bmp = imagePath == null ? null : BitmapFactory.decodeFile(imagePath);
        // The thumbnail is forced to 100 by 100 pixels whatever the source's aspect ratio.
        final Bitmap thumbBmp = bmp == null ? null : Bitmap.createScaledBitmap(bmp, 100, 100, true);

        WXWebpageObject webPage = new WXWebpageObject();
        webPage.webpageUrl = webpageUrl==null || webpageUrl.length()<20 ? "" : webpageUrl;

        final WXMediaMessage wxMediaMessage = new WXMediaMessage(webPage);

        // scene 103 uses the description as title, 102 sends to a chat session, others to the timeline
        if(scene==103 && !TextUtils.isEmpty(description)){
            wxMediaMessage.title = description;
        }else{
            wxMediaMessage.title = title;
        }
        if(!TextUtils.isEmpty(description)){
            wxMediaMessage.description = description;
        }
        if (thumbBmp != null) {
            wxMediaMessage.thumbData = ShareUtils.bitmapToThumbData(thumbBmp);
        }

        SendMessageToWX.Req req = new SendMessageToWX.Req();
        // The millisecond timestamp makes the transaction tag differ between sends.
        req.transaction = "webpage" + System.currentTimeMillis();
        req.message = wxMediaMessage;

        if(scene== 102){
            req.scene = SendMessageToWX.Req.WXSceneSession;
        }else{
            req.scene = SendMessageToWX.Req.WXSceneTimeline;
        }
        if (wxApi != null) {
            wxApi.sendReq(req);
        }
    }

}
