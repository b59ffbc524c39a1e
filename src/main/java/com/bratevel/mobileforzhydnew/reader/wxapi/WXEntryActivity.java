/*
 * Drives WeChat login for the app. onResp accepts only an ERR_OK auth response whose state is
 * "wechat_sdk_sso", pulls the code parameter out of the returned URL and builds the access token
 * URL from the app id and secret. It posts the loading dialog, then fetchAsync hands a WXAuthTask
 * to TaskExecutor with a type 0 WXAuthCallback, which chains the type 1 profile fetch. The handler
 * and shareHelper fields are shared with those helper classes. Any other response finishes the
 * activity.
 */
package com.bratevel.mobileforzhydnew.reader.wxapi;

import android.app.Activity;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.widget.Toast;

import com.android.share.LoadingDialog;
import com.android.share.ShareUtils;
import com.android.share.UserInfo;
import com.bratevel.common.task.TaskExecutor;
import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.umeng.socialize.utils.Log;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

public class WXEntryActivity extends Activity implements IWXAPIEventHandler {

	/**
	 * Both are read from ShareUtils in onCreate; the secret is used only to fill the token URL.
	 */
	private String appId;
	private String appSecret;

	private IWXAPI api;
	/**
	 * The no-argument Handler binds to the looper of the thread that builds the activity, so
	 * posted dialog work runs there.
	 */
	Handler handler = new Handler();

    @Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		appId = ShareUtils.getWeChatAppId(getApplicationContext());
		appSecret = ShareUtils.getAppSecret(getApplicationContext());
		api = WXAPIFactory.createWXAPI(this, appId, false);
		api.handleIntent(getIntent(), this);
		// Assigned after handleIntent; dialog calls reached from onResp are posted to the handler,
		// so they run only after onCreate returns.
		shareHelper=new LoadingDialog(this);
	}

	@Override
	public void onReq(BaseReq req) {
		Log.e("msg","resp:"+req);
	}
	@Override
	public void onResp(BaseResp resp) {
        Log.e("msg","resp:"+resp.errCode);
        switch (resp.errCode) {
            case BaseResp.ErrCode.ERR_OK:
                // 这里的BaseResp是微信返回给第三方的授权结果
                Bundle bundle = new Bundle();
                resp.toBundle(bundle);
                // This value is a URL, not yet a code; the code parameter is parsed out of it
                // below.
                String code = bundle.getString("_wxapi_sendauth_resp_url");
                String state = bundle.getString("_wxapi_sendauth_resp_state");
                Log.e("info","-------"+state);
                Log.e("info", String.valueOf(bundle.keySet()));
                // Continues only when the state equals "wechat_sdk_sso" and a URL is present;
                // otherwise the activity closes.
                if (TextUtils .isEmpty(state) || !"wechat_sdk_sso".equals(state)|| TextUtils.isEmpty(code)) {
                	finish();
                } else {
                	String url =code;
                	Map map = parseUrlParams(url);
                	// Example: "app?code=ab1&state=x" parses to {code=ab1, state=x}, so code
                	// becomes "ab1".
                	code = map != null ? (String) map.get("code") : null;
                	Log.e("info","code parsed");
                	if (TextUtils.isEmpty(code)) {
                		finish();
                	} else {
                		// Placeholders must match the replace calls below exactly, including the
                		// {@sceret} spelling.
                		final String requestUrl = "https://api.weixin.qq.com/sns/oauth2/access_token?appid={@appid}&secret={@sceret}&code={@code}&grant_type=authorization_code";
                		String str1 = requestUrl.replace("{@appid}", appId);
                		String str2 = str1.replace("{@sceret}", appSecret);
                		String requestUrl2 = str2.replace("{@code}", code);
                		// The dialog is queued before the fetch starts; WXAuthCancelRunnable or
                		// WXAuthDismissRunnable hides it later.
                		handler.post(new WXAuthStartRunnable(this));
                		fetchAsync(requestUrl2, 0);
                	}
                }
                // The toast shows for every ERR_OK response, including those that just finished
                // the activity above.
                Toast.makeText(this, "分享成功",Toast.LENGTH_LONG).show();
                break;
            default:
            	finish();
            	break;
        }
	}

    @Override
    protected void onResume() {
        super.onResume();
    }
    
    /**
     * type picks the WXAuthCallback step: 0 parses a token response, any other value a profile.
     */
    final void fetchAsync(String url, int type) {
    	WXAuthCallback callback = new WXAuthCallback(this, type);
    	Log.e("info", "do task");
    	TaskExecutor.execute(new WXAuthTask(this, url, callback));
    }
    
    /**
     * LoadingDialog shown and hidden by the Start, Cancel and Dismiss runnables, always through
     * the handler.
     */
    LoadingDialog shareHelper;
    
    /**
     * Returns null when there is no "?" or parsing throws. Only the text between the first and
     * second "?" is read. Pairs without "=" are skipped, a later duplicate key overwrites an
     * earlier one, values stay undecoded, and "a=b=c" keeps only "b".
     */
    private static Map parseUrlParams(String response) {
		try {
			String[] array = response.split("\\?");
			if (array == null || array.length < 2)
				return null;
			String[] params = array[1].split("\\&");
			if (params == null)
				return null;
			Map map = new HashMap();
			int len = params.length;
			for (int i = 0; i < len; i++) {
				String[] param = params[i].split("=");
				if (param != null && param.length > 1)
					map.put(param[0], param[1]);
			}
			return map;
		} catch (Exception ex) {
			ex.printStackTrace();
		}
		return null;
	}
    
    /**
     * Serves both the token and profile replies; optString and optInt turn missing keys into "" or
     * 0.
     */
    public static UserInfo parseAuthResponse(String json) {
    	Log.e("info", "result");
		if (json == null) {
			return null;
		} else {
			UserInfo info = new UserInfo();
			try {
				JSONObject jObj = new JSONObject(json);
				info.accessToken = jObj.optString("access_token");
				info.openId=jObj.optString("openid");
				info.expiresIn=jObj.optInt("expires_in");
				info.nickname=jObj.optString("nickname");
				info.sex=jObj.optInt("sex");
				info.headImgUrl=jObj.optString("headimgurl");
			} catch (Exception e) {
				e.printStackTrace();
			}
			return info;
		}
	}

}
