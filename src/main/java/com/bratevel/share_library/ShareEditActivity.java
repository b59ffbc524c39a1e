/*
 * Screen for editing text and sending it, with an optional local image, to one of two weibo
 * targets through the Umeng social service. onCreate reads the share extras from the intent, fills
 * the editor and preview, and picks the target from the "tag" extra: 100 means SHARE_MEDIA.SINA,
 * anything else SHARE_MEDIA.TENCENT. If that target is not yet authenticated, the login helper is
 * shown and OAuth is started; otherwise the edit area is made visible at once. shareContent later
 * posts the text through the same socialService, and onActivityResult passes SSO results back to
 * the matching handler.
 */
package com.bratevel.share_library;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.umeng.socialize.bean.RequestType;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.controller.UMServiceFactory;
import com.umeng.socialize.controller.UMSocialService;
import com.umeng.socialize.media.UMImage;
import com.umeng.socialize.sso.UMSsoHandler;
import com.umeng.socialize.utils.OauthHelper;

import java.io.File;

public class ShareEditActivity extends Activity {

	EditText contentEditText;
	TextView wordCountText;
	RelativeLayout contentLayout;

	String webUrl;
	private String imageUrl;
	private String content;
	private String title;
	private ImageView previewImage;
	private int shareTarget;// 分享目标微博
	private Context context;
	/**
	 * Character limit behind the remaining-count label: the label shows 90 minus the text length,
	 * so a 30-character text shows 60.
	 */
	int maxLength = 90;
	private Button shareButton;
	private ImageView imageButton;
	ShareLoginHelper loginHelper;

	private UMSocialService socialService;

	private void showTitle(String title) {
		TextView titleText = (TextView) findViewById(ShareIds.title);
		titleText.setText(title);
	}

	public final void shareContent(String content) {
		socialService.setShareContent(content);
		// Without an image the share media is set to null, so no media set earlier on the service
		// goes out with this post.
		if (imageUrl != null) {
			UMImage umImage = new UMImage(this, new File(imageUrl));
			socialService.setShareMedia(umImage);
		} else {
			socialService.setShareMedia(null);
		}
		SHARE_MEDIA media;
		if (shareTarget == 100) {// 100 新浪，其他为腾讯
			media = SHARE_MEDIA.SINA;
		} else {
			media = SHARE_MEDIA.TENCENT;
		}
		socialService.directShare(context, media,
				new ShareCallbackListener(this));
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Looks up the SSO handler registered for this request code; results from other requests
		// find no handler and are ignored.
		UMSsoHandler ssoHandler = socialService.getConfig().getSsoHandler(
				requestCode);
		if (ssoHandler != null) {
			ssoHandler.authorizeCallBack(requestCode, resultCode, data);
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(ShareLayouts.shareEdit);
		context = this;
		contentEditText = (EditText) findViewById(ShareIds.contentEdit);
		wordCountText = (TextView) findViewById(ShareIds.wordCount);
		shareButton = (Button) findViewById(ShareIds.shareButton);
		imageButton = (ImageView) findViewById(ShareIds.cancelButton);
		try {
			getPackageManager().getActivityInfo(
					getComponentName(), PackageManager.GET_META_DATA);
		} catch (PackageManager.NameNotFoundException e) {
			e.printStackTrace();
		}
		loginHelper = new ShareLoginHelper(this);

		Bundle data = getIntent().getExtras();
		shareTarget = data.getInt("tag");
		webUrl = data.getString("weburl");
		imageUrl = data.getString("imageurl");
		title = data.getString("title");
		// A missing web URL and missing content both default to empty strings; the content default
		// gives content.length() below a value to work on.
		if (webUrl == null) {
			webUrl = "";
		}
		content = data.getString("content");
		if (content == null) {
			content = "";
		}
		contentEditText.setText(content);
		wordCountText.setText("还可输入" + (maxLength - content.length()));
		contentEditText.addTextChangedListener(new ContentWatcher(this));
		previewImage = (ImageView) findViewById(ShareIds.previewImage);
		// imageUrl is a file path that is decoded straight into the preview; shareContent wraps
		// the same path as a File.
		if (imageUrl != null) {
			previewImage.setImageBitmap(BitmapFactory.decodeFile(imageUrl));
		} else {
			previewImage.setBackgroundDrawable(null);
		}

		shareButton.setOnClickListener(new ShareClickListener(this));
		imageButton.setOnClickListener(new CancelClickListener(this));

		contentLayout = (RelativeLayout) findViewById(ShareIds.contentLayout);
		socialService = UMServiceFactory.getUMSocialService(
				"com.umeng.share",
				RequestType.SOCIAL);
		if (shareTarget == 100) {
			showTitle("分享到新浪微博");
			if (OauthHelper.isAuthenticated(context, SHARE_MEDIA.SINA)) {
				contentLayout.setVisibility(View.VISIBLE);
			} else {
				loginHelper.show();
				socialService.doOauthVerify(context, SHARE_MEDIA.SINA,
						new SinaOauthListener(this));
			}
		} else {
			showTitle("分享到腾讯微博");
			if (OauthHelper.isAuthenticated(context, SHARE_MEDIA.TENCENT)) {
				contentLayout.setVisibility(View.VISIBLE);
			} else {
				loginHelper.show();
				socialService.doOauthVerify(context, SHARE_MEDIA.TENCENT,
						new TencentOauthListener(this));
			}
		}
	}
}
