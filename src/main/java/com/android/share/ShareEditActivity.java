/*
 * Lets the user edit and post a Weibo share. onCreate fills the editor from the starting intent's
 * extras, wires the counter, share and cancel listeners, and checks for a Sina token; without one
 * it shows the loading dialog and starts OAuth, whose listener reveals shareLayout. Tapping share
 * routes the edited text through shareContent, which posts directly and lets SharePostListener
 * close the screen on a 200 status. The package-private fields are read and written by those
 * listener classes.
 */
package com.android.share;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bratevel.res.attrs.AttrIds;
import com.bratevel.ids.ViewIds;
import com.umeng.socialize.bean.RequestType;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.controller.UMServiceFactory;
import com.umeng.socialize.controller.UMSocialService;
import com.umeng.socialize.media.UMImage;
import com.umeng.socialize.sso.UMSsoHandler;
import com.umeng.socialize.utils.OauthHelper;

import java.io.File;

public class ShareEditActivity extends Activity {
    private Context context;

    private TextView shareButton;
    private ImageView cancelButton;
    private ImageView previewImage;
    EditText contentEdit;
    RelativeLayout shareLayout;
    LoadingDialog loadingDialog;
    TextView countText;
    /**
     * Character budget used for the remaining-count label here and in CounterTextWatcher.
     */
    int maxLength = 90;
    /**
     * Read from the "tag" extra; shareContent picks Sina only for 100.
     */
    private int mediaType;
    String webUrl;
    private String content;
    private String title;
    private String imageUrl;
    private UMSocialService socialService;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(AttrIds.firstAttrId);

        context = this;

        contentEdit = (EditText) findViewById(ViewIds.contentEdit);
        countText = (TextView) findViewById(ViewIds.countText);
        shareButton = (TextView) findViewById(ViewIds.shareButton);
        cancelButton = (ImageView) findViewById(ViewIds.cancelButton);
        loadingDialog = new LoadingDialog(this);

        Bundle bundle = this.getIntent().getExtras();
        // Assumes the intent carries extras; getExtras returns null otherwise and this line would
        // throw.
        mediaType = bundle.getInt("tag");
        webUrl = bundle.getString("weburl");
        imageUrl = bundle.getString("imageurl");
        if(webUrl==null){
            webUrl = "";
        }
        content = bundle.getString("content");
        title = bundle.getString("title");
        // Empty content falls back to title; e.g. content "" and title "News" gives "News", and
        // both null end up as "".
        if (TextUtils.isEmpty(content) && !TextUtils.isEmpty(title)) {
            content = title;
        }
        if(content==null){
            content = "";
        }

        contentEdit.setText(content);
        countText.setText("还可输入" + (maxLength - content.length()));
        contentEdit.addTextChangedListener(new CounterTextWatcher(this));
        previewImage = (ImageView) findViewById(ViewIds.previewImage);
        if (imageUrl != null) {
            // decodeFile returns null for a path it cannot decode, which leaves the preview empty.
            Bitmap bitmap = BitmapFactory.decodeFile(imageUrl);
            previewImage.setImageBitmap(bitmap);
        } else {
            previewImage.setBackgroundDrawable(null);
        }
        shareButton.setOnClickListener(new ShareClickListener(this));
        cancelButton.setOnClickListener(new CancelClickListener(this));
        shareLayout = (RelativeLayout) findViewById(ViewIds.shareLayout);
        socialService = UMServiceFactory.getUMSocialService("com.umeng.share", RequestType.SOCIAL);

        // Only the Sina token is checked here, whatever mediaType selects; the layout is shown at
        // once or after OAuth succeeds.
        if (OauthHelper.isAuthenticated(context, SHARE_MEDIA.SINA)) {
            shareLayout.setVisibility(View.VISIBLE);
        } else {
            loadingDialog.showDialog();
            socialService.doOauthVerify(context, SHARE_MEDIA.SINA, new ShareAuthListener(this));
        }
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Hands SSO login results to the handler registered for this request code, letting the
        // OAuth started in onCreate finish; codes with no handler are ignored.
        UMSsoHandler ssoHandler = socialService.getConfig().getSsoHandler(requestCode);
        if (ssoHandler != null) {
            ssoHandler.authorizeCallBack(requestCode, resultCode, data);
        }
    }


    public final void shareContent(String content) {
        socialService.setShareContent(content);
        // Without an image path the share media is explicitly cleared to null.
        if (imageUrl != null) {
            UMImage umImage = new UMImage(this, new File(imageUrl));
            socialService.setShareMedia(umImage);
        } else {
            socialService.setShareMedia(null);
        }
        // 100 selects Sina Weibo, anything else Tencent Weibo
        SHARE_MEDIA media;
        if(mediaType == 100){
            media  = SHARE_MEDIA.SINA;
        }else{
            media = SHARE_MEDIA.TENCENT;
        }

        // Uses the Activity as context; SharePostListener shows the dialog on start and finishes
        // the screen only on status 200.
        socialService.directShare(context, media, new SharePostListener(this));
    }

}
