/*
 * Publish page: SendFragmentCallback collects text and media, uploads media through the
 * OssUploader set up here, and comes back through sendPost, which builds the request body.
 * sendRequest posts that body and hands the parsed MagazineBean to PublishResultTask on the UI
 * thread. The endpoint, and the path and limit sent with every post, come from AppState values
 * read in onCreate and reset in onDestroy.
 */
package com.bratevel.media.library.activity;

import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;

import com.bratevel.common.bean.MagazineBean;
import com.bratevel.common.file.RequestBuilder;
import com.bratevel.common.file.ResultParser;
import com.bratevel.common.log.LogUtil;
import com.bratevel.common.reader.BaseFActivity;
import com.bratevel.common.upload.OssUploader;
import com.bratevel.common.util.AppPrefs;
import com.bratevel.common.util.AppState;
import com.bratevel.common.util.AppUtils;
import com.bratevel.common.util.LoadingDialog;
import com.bratevel.data.json.ApiClient;
import com.bratevel.media.fragment.SendFragment;
import com.bratevel.media.view.adapter.ConfigHolder;
import com.bratevel.mobileforzhydnew.reader.R;

import java.util.List;
import java.util.Map;

import org.json.JSONArray;

/**
 * 发布页面
 */
public class SendActivity extends BaseFActivity {
	private SendFragment sendFragment = null;
	private AsyncTask task = null;
	private ConfigHolder adapter;
	LoadingDialog loading;
	int mediaLimit;
	String postUrl;
	OssUploader uploader;

	/**
	 * The POST runs on the calling thread; only the result is moved to the UI thread.
	 */
	private void sendRequest(String postParam) {
		ApiClient client = new ApiClient();
		String ret = client.postJson(postUrl, postParam);
		MagazineBean mBean = new ResultParser(this).parseInteractionDetail(ret);
		runOnUiThread(new PublishResultTask(this, mBean));
	}

	/** 供后台任务调用的发送入口 */
	static void postRequest(SendActivity activity, String postParam) {
		activity.sendRequest(postParam);
	}

	/**
	 * 1 gives the picture label and any other value the video label, as used in ShowFailureTask's
	 * toast.
	 */
	public static String typeLabel(int type) {
		return type == 1 ? "图片" : "视频";
	}

	final void sendPost(String text1, int type, List<String> mList1) {
		RequestBuilder builder = new RequestBuilder(this);
		Map<String, Object> map = builder.buildCommentPostParams(this, text1, "", AppPrefs.getAccountId(this), type, AppState.currentPath, mediaLimit);
		// Index 0 must be the thumbnail and index 1 the video, which SendUploadListener arranges.
		// A video list of another size, or any type other than 1 and 2, sends only the base
		// fields.
		if (type == 2 && mList1.size() == 2) {
			map.put("videoThumb", mList1.get(0));
			map.put("videoFile", mList1.get(1));
		} else if (type == 1) {
			JSONArray array = toJsonArray(mList1);
			map.put("imgFiles", array);
		}
		String postParam = builder.serialize(map);
		sendRequest(postParam);
	}

	private SendFragment ensureFragment() {
		if (sendFragment == null) {
			sendFragment = new SendFragmentCallback(this);
		}
		// The bar color is reapplied on every call, not only when the fragment is created.
		sendFragment.setBarColor(AppUtils.getThemeColor(this));
		return sendFragment;
	}

	private static JSONArray toJsonArray(List<String> mList1) {
		try {
			JSONArray array = new JSONArray();
			for (String str : mList1) {
				array.put(str);
			}
			return array;
		} catch (Exception e) {
			e.printStackTrace();
		}
		// Reached only when building the array throws, in which case imgFiles is put as null.
		return null;
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// 页面回来
		ensureFragment().onActivityResult(requestCode, resultCode, data);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_media_main);
		applyStatusBarColor();
		mediaLimit = AppState.fontScale;
		int downloadCount = AppState.downloadCount;
		// downloadCount 1 selects the comment endpoint and 0 the interaction endpoint; any other
		// value leaves postUrl null.
		if (downloadCount == 1) {
			postUrl = "http://api.example/v1/enterprise/action/comment/add";
		} else if (downloadCount == 0) {
			postUrl = "http://api.example/v1/enterprise/interact/add";
		}
		adapter = new ConfigHolder();
		loading = new LoadingDialog(this);
		SendFragment targetFragment = ensureFragment();
		FragmentManager fragmentManager = getSupportFragmentManager();
		FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
		fragmentTransaction.replace(R.id.main_content_layout, targetFragment);
		fragmentTransaction.commitAllowingStateLoss();
		uploader = OssUploader.getInstance(this);
		// Credentials are refreshed at creation, before any upload can start.
		uploader.refreshCredentials();
		LogUtil.error("PutObject", "-->" + SendActivity.class.toString());
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// Resetting here makes the next publish page default to the interaction endpoint with no
		// current path.
		AppState.downloadCount = 0;
		AppState.currentPath = null;
	}

}
