/*
 * Generates and shares a QR image. encodeQrCode turns text into a bitmap, and initViews wires the
 * title, the QR view and the share button. shareCode saves qrBitmap as a PNG and opens the share
 * dialog. The QR view gets a white backdrop in read mode and a transparent one otherwise, and
 * changeNight applies this again.
 */
package com.bratevel.common.reader.fragment;

import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.MultiFormatWriter;
import com.bratevel.common.file.FileUtils;
import com.bratevel.common.util.AppPrefs;
import com.bratevel.common.util.AppUtils;
import com.bratevel.common.popup.ShareDialog;
import com.bratevel.mobileforzhydnew.reader.R;

import java.io.FileNotFoundException;
import java.io.FileOutputStream;

/**
 * Shows a QR image and a share button. The views are not touched in getView; setup continues
 * 300 ms later from the handler.
 */
public class CodeFragment extends BaseNewFragment{
	public static String downloadUrl = "http://download.example/v1/Version/downUrl?appid={%s}";
	ShareDialog shareDialog;
	String shareUrl;
	ImageView androidQrView;
	ImageView shareButton;
	Handler handler = new QrCodeHandler(this);

	Bitmap qrBitmap;

	/**
	 * 二维码
	 * 
	 * @param text
	 *            二维码内容
	 * @param width
	 *            二维码模块宽度
	 * @param height
	 *            二维码模块高度
	 * @return 二维码图片，失败时为 null
	 */
	public static Bitmap encodeQrCode(String text, int width, int height) {
		Bitmap qrbm = null;
		try {
			// Re-reading the UTF-8 bytes as ISO-8859-1 gives one char per byte, so the encoder's
			// byte mode carries the exact UTF-8 bytes and non-Latin text survives.
			text = new String(text.getBytes("UTF-8"), "ISO-8859-1");
			BitMatrix byteMatrix = new MultiFormatWriter().encode(text, BarcodeFormat.QR_CODE, width, height);
			int w = byteMatrix.getWidth();
			int h = byteMatrix.getHeight();
			// A new int array is all zeros, which is fully transparent, so only the set modules
			// are painted opaque black. A 200 by 200 matrix gives 40000 pixels.
			int[] pixels = new int[w * h];
			for (int y = 0; y < h; y++) {
				int offset = y * w;
				for (int x = 0; x < w; x++) {
					if (byteMatrix.get(x, y)) {
						pixels[offset + x] = 0xFF000000;
					}
				}
			}
			qrbm = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
			qrbm.setPixels(pixels, 0, w, 0, 0, w, h);
		} catch (Exception e) {
			// Any encoding or bitmap failure, including a null text, ends in a null result.
			e.printStackTrace();
			qrbm = null;
		}
		return qrbm;
	}
	final void updateBackground(){
		// The white backdrop is needed because the light modules are transparent pixels.
		if(AppPrefs.isReadModel(act)){
			androidQrView.setBackgroundColor(getResources().getColor(R.color.white));
		}else{
			androidQrView.setBackgroundColor(getResources().getColor(R.color.transparent));
		}
	}

	// 初始化标题栏、二维码图片和分享按钮
	static void initViews(CodeFragment fragment) {
		fragment.setTopbarTitle(fragment.getResources().getString(R.string.title_share_us));
		fragment.androidQrView = (ImageView) fragment.rootView.findViewById(R.id.at_code_img_iv_android);
		// QrImageLoader loads the QR image 300 ms after the view is found, while the share button
		// is wired at once.
		fragment.androidQrView.postDelayed(new QrImageLoader(fragment), 300L);
		fragment.shareButton = (ImageView) fragment.rootView.findViewById(R.id.common_second_topbar_iv_right);
		fragment.shareButton.setVisibility(View.VISIBLE);
		fragment.shareButton.setImageResource(R.drawable.ic_share);
		fragment.shareButton.setOnClickListener(new ShareClickListener(fragment));
		fragment.updateBackground();
	}

	// 保存二维码图片后弹出分享窗口
	static void shareCode(CodeFragment fragment) {
		String content = fragment.getResources().getString(R.string.share_us_content);
		String appName = fragment.getResources().getString(R.string.app_name);
		// The millisecond timestamp gives successive shares separate file names.
		String imagePath = AppUtils.getAppDir() + "/sharecode" + System.currentTimeMillis() + ".png";
		FileOutputStream out = null;
		// qrBitmap must already be set when sharing. Quality 100 has no effect on PNG, which is
		// lossless.
		try {
			out = new FileOutputStream(imagePath);
			// If the file cannot be opened, the link is shared without the image.
			fragment.qrBitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
		} catch (FileNotFoundException e) {
			e.printStackTrace();
			imagePath = null;
		} finally {
			// Runs on every path, whether or not the file opened.
			FileUtils.closeQuietly(out);
		}
		String url = fragment.shareUrl;
		fragment.shareDialog = new ShareDialog(fragment.act, new ShareCallback(fragment));
		fragment.shareDialog.showShare(url, imagePath, appName, content);
	}

	@Override
	public void changeNight() {
		updateBackground();
	}
	@Override
	public View getView(LayoutInflater inflater) {
		rootView = inflater.inflate(R.layout.activity_code, null);

		handler.sendEmptyMessageDelayed(0, 300);
		return rootView;
	}


	@Override
	public void initView() {
	}

	@Override
	public void initData() {
	}
}
