/*
 * Base activity for third-party login. authorize shows the loading dialog and starts OAuth;
 * SsoAuthListener then calls fetchUserInfo with the returned uid, and SsoUserInfoListener stores
 * the outcome through setUserInfo and hides the dialog. userInfo is set to null on every failure
 * path. registerWeChat must run before sendWeChatAuth, which uses the wxApi it creates.
 */
package com.android.share;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.controller.UMServiceFactory;
import com.umeng.socialize.controller.UMSocialService;
import com.umeng.socialize.sso.SinaSsoHandler;
import com.umeng.socialize.sso.UMSsoHandler;

public class ShareSsoActivity extends Activity {

    private UMSocialService socialService;
    LoadingDialog loadingDialog;
    public UserInfo userInfo = null;
    private IWXAPI wxApi;

    public ShareSsoActivity() {
        // The service is fetched in the constructor, before onCreate, so it exists for any later
        // call.
        socialService = UMServiceFactory.getUMSocialService("com.umeng.share");
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        loadingDialog = new LoadingDialog(this);

    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Hands SSO results to the handler registered for this request code, such as the one added
        // by enableSinaSso; other codes are ignored.
        UMSsoHandler ssoHandler = socialService.getConfig().getSsoHandler(requestCode);

        if (ssoHandler != null) {
            ssoHandler.authorizeCallBack(requestCode, resultCode, data);
        }
    }

    public final void enableSinaSso() {
        socialService.getConfig().setSsoHandler(new SinaSsoHandler());
    }

    /**
     * Protected, so a subclass can override it to react to each login result, including null.
     */
    protected void setUserInfo(UserInfo userInfo) {
        this.userInfo = userInfo;
    }

    public final void authorize(final SHARE_MEDIA media) {
        loadingDialog.showDialog();
        socialService.doOauthVerify(this, media, new SsoAuthListener(this));
    }

    public final void fetchUserInfo(final SHARE_MEDIA media, final String uid) {
        socialService.getPlatformInfo(this, media, new SsoUserInfoListener(this, media, uid));
    }


    public final void registerWeChat() {
        String weChatAppId = ShareUtils.getWeChatAppId(getApplicationContext());
        wxApi = WXAPIFactory.createWXAPI(this, weChatAppId);
        wxApi.registerApp(weChatAppId);
    }


    public final void sendWeChatAuth() {
        final SendAuth.Req req = new SendAuth.Req();
        // Asks for the user-info scope; the state string is returned with WeChat's response.
        req.scope = "snsapi_userinfo";
        req.state = "wechat_sdk_sso";
        wxApi.sendReq(req);
    }

}
