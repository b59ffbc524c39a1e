/*
 * Uploads local files to OSS under dated random names and reports through an UploadCallback. One
 * shared instance holds the OSS client, the current STS credentials, the bucket and the image
 * host. StsRefreshTask builds the client on a background thread, and StsProvider refetches
 * credentials through fetchStsCredentials. uploadFiles starts one asynchronous put per path, each
 * with a ProgressListener and an UploadResultListener that share the batch records.
 */
package com.bratevel.common.upload;

import android.content.Context;

import com.alibaba.sdk.android.oss.OSS;
import com.alibaba.sdk.android.oss.model.PutObjectRequest;
import com.bratevel.common.account.HostRewritingClient;
import com.bratevel.common.file.RequestBuilder;
import com.bratevel.common.util.AppUtils;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONObject;

/**
 * 阿里云 oss 上传,不管文件是成功还是失败都会回调 onAllUploaded
 */
public final class OssUploader {
	private static OssUploader instance;// 阿里云文件上传代理
	Context context;// 上下文
	private RequestBuilder preferences;// 账户偏好
	OSS ossClient;// 阿里云文件上传连接客户端
	StsCredentials stsCredentials;// 阿里云连接凭证

	String endpoint = "oss-cn-shenzhen.aliyuncs.com";
	String bucket = "YOUR_BUCKET_NAME";
	String imageHost = "";// 图片地址host

	private OssUploader(Context context) {
		this.context = context;
		preferences = new RequestBuilder(context);
	}

	/**
	 * 获取oss上传客户端实例
	 * 
	 * @param context
	 *            上下文
	 * @return OssUploader
	 */
	public static synchronized OssUploader getInstance(Context context) {
		// The first caller's Context is kept, and later calls ignore their argument.
		if (instance == null) {
			instance = new OssUploader(context);
		}
		return instance;
	}

	/**
	 * 转换文件相对路径为绝对路径,即加上imageHost
	 */
	private String toImageUrl(String url) {
		return imageHost + url;
	}

	/**
	 * 获取文件上传凭证
	 */
	final StsCredentials fetchStsCredentials() {
		StsCredentials credentials = null;
		try {
			credentials = new StsCredentials(this);
			String url = preferences.buildBaseRequest();
			HostRewritingClient client = new HostRewritingClient();
			String content = client.postJson(
					"http://service.example/v1/user/sts", url);
			JSONObject json = new JSONObject(content);
			// Any status other than 1, or missing data, still returns a credentials object whose
			// fields are null apart from uploader. A missing key makes getString throw, and the
			// method then returns null.
			if (json.optInt("status") == 1) { // 请求成功
				JSONObject data = json.optJSONObject("data");
				if (data != null) {
					credentials.accessKeyId = data.getString("AccessKeyId");
					credentials.accessKeySecret = data
							.getString("AccessKeySecret");
					credentials.securityToken = data
							.getString("SecurityToken");
					credentials.expiration = data.getString("Expiration");
					credentials.bucket = data.getString("bucket");
					credentials.endpoint = endpoint;// oss-cn-shenzhen.aliyuncs.com
					credentials.imageHost = data.getString("imageHost");
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
			credentials = null;
		}
		return credentials;
	}

	/**
	 * 获取当前日期路径 如：yyyy/MM/dd
	 */
	private static String getDateDir() {
		String path = "";
		try {
			SimpleDateFormat sdf = new SimpleDateFormat("yyyy/MM/dd");
			path = sdf.format(new Date());
		} catch (Exception e) {
			e.printStackTrace();
		}
		return path;
	}

	/**
	 * 刷新凭证
	 */
	public final void refreshCredentials() {
		// Refresh starts only while stsCredentials is null, so any held object, even one with
		// empty fields, stops further refreshes here.
		if (stsCredentials == null) {
			new Thread(new StsRefreshTask(this)).start();
		}
	}

	/**
	 * 批量上传文件
	 * 
	 * @param localPaths
	 *            文件路径集合
	 */
	public final void uploadFiles(List localPaths, UploadCallback callback) {
		// Without a client, the batch is reported at once with null and a refresh starts, so the
		// caller must retry later.
		if (ossClient == null) {
			callback.onAllUploaded(null);
			refreshCredentials();
			return;
		}
		// Keys are the pending local paths; UploadResultListener removes each one as it finishes
		// and reports when none remain.
		final Map map = new HashMap(); // 文件上传记录
		for (Object lp : localPaths) {
			String localPath = (String) lp;
			map.put(localPath, localPath);
		}
		final List uploadeds = new ArrayList(); // 上传成功的文件
		final List allFiles = new ArrayList(); // 所有待上传文件,即包括已上传成功和未上传成功的文件
		for (Object lp : localPaths) {
			String localPath = (String) lp;
			String randomName = AppUtils.getRandomNumber() + "_"
					+ System.currentTimeMillis();
			String extName = "";
			// The extension comes from the last dot only when something follows it: /sdcard/a.jpg
			// gives .jpg, while name. gives none. A remote path therefore looks like
			// yyyy/MM/dd/<random>_<millis>.jpg.
			int pos = localPath.lastIndexOf(".");
			if (pos >= 0 && pos < localPath.length() - 1) {
				extName = localPath.substring(pos);
			}
			randomName += extName; // 名字 = 随机数 + 时间戳 + 扩展名
			String dateDir = getDateDir(); // 日期路径
			String remotePath = dateDir + File.separator + randomName; // 文件路径
			// URLs are recorded in input order, and the final report keeps this order but drops
			// files that failed.
			allFiles.add(toImageUrl(remotePath)); // 待上传文件
			PutObjectRequest put = new PutObjectRequest(bucket, remotePath, localPath);
			put.setProgressCallback(new ProgressListener(this, callback, localPath)); // 进度监听
			ossClient.asyncPutObject(put,
					new UploadResultListener(this, callback, localPath,
							remotePath, uploadeds, map, allFiles)); // 结果监听
		}
	}

}
