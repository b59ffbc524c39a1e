/*
 * Share page that shows a QR code and shares it as an image. initView sets the top bar title,
 * shows a share button in the top bar and applies the theme. initData posts QrCodeRunnable to the
 * image after 300 ms. createQrCode turns a string into a Bitmap. share writes qrBitmap to a PNG
 * file in the app directory and opens a ShareDialog with shareLink, the file path, the app name
 * and the share text. refreshTheme puts white behind the code at night and a transparent
 * background by day.
 */
package com.bratevel.common.reader.fragment;

import android.graphics.Bitmap;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;

import com.bratevel.common.file.FileUtils;
import com.bratevel.common.popup.ShareDialog;
import com.bratevel.common.util.AppPrefs;
import com.bratevel.common.util.AppUtils;
import com.bratevel.mobileforzhydnew.reader.R;
import com.google.zxing.BarcodeFormat;
import com.google.zxing.MultiFormatWriter;
import com.google.zxing.common.BitMatrix;

import java.io.FileNotFoundException;
import java.io.FileOutputStream;

public class CodeFragment1 extends BaseNewSwipeFragment {

	public static String versionUrl = "http://service.example/v1/Version/downUrl?appid={%s}";
	private ImageView shareButton;
	String shareLink;// 分享的链接
	ShareDialog sharePopup;
	ImageView qrImage;
	Bitmap qrBitmap;

	public static Bitmap createQrCode(String content, int width, int height) {
		Bitmap bitmap = null;
		try {
			// 将字符串转换为UTF8，以免乱码问题
			String isoContent = new String(content.getBytes("UTF-8"), "ISO-8859-1");
			// 返回一个BitMatrix对象
			BitMatrix bitMatrix = new MultiFormatWriter().encode(isoContent,
					BarcodeFormat.QR_CODE, width, height);
			// The bitmap size comes from the returned matrix, not the requested width and height.
			int width2 = bitMatrix.getWidth();
			int height2 = bitMatrix.getHeight();
			// Entries start at 0, which is fully transparent ARGB. Light modules therefore show
			// the ImageView background: white at night, transparent by day.
			int[] pixels = new int[width2 * height2];
			// 下面这里按照二维码的算法，逐个生成二维码的图片，
			// 两个for循环是图片横列扫描的结果
			for (int y = 0; y < height2; y++) {
				for (int x = 0; x < width2; x++) {
					if (bitMatrix.get(x, y)) {
						// Row-major index. With width2 = 200, the module at x=5, y=2 goes to
						// pixels[405].
						pixels[y * width2 + x] = 0xff000000;
					}
				}
			}
			bitmap = Bitmap.createBitmap(width2, height2,
					Bitmap.Config.ARGB_8888);
			bitmap.setPixels(pixels, 0, width2, 0, 0, width2, height2);

		} catch (Exception e) {
			// Any failure, including an encoding or writer error, is printed and makes the method
			// return null.
			e.printStackTrace();
		}

		return bitmap;
	}

	static void share(CodeFragment1 fragment) {
		String content = fragment.getResources().getString(R.string.share_us_content);
		String appName = fragment.getResources().getString(R.string.app_name);
		// The millisecond timestamp gives each share its own file name instead of overwriting the
		// previous image.
		String imagePath = AppUtils.getAppDir() + "/sharecode" + System.currentTimeMillis() + ".png";
		FileOutputStream stream = null;
		try {
			stream = new FileOutputStream(imagePath);
			fragment.qrBitmap.compress(Bitmap.CompressFormat.PNG, 100, stream);
		} catch (FileNotFoundException e) {
			e.printStackTrace();
			// If the file cannot be opened, the dialog receives a null image path.
			imagePath = null;
		} finally {
			// Also runs when opening the file failed and stream is still null.
			FileUtils.closeQuietly(stream);
		}
		String link = fragment.shareLink;
		// A new dialog is created on every share and replaces the previous reference.
		fragment.sharePopup = new ShareDialog(fragment.activity, new CodeShareListener(fragment));
		fragment.sharePopup.showShare(link, imagePath, appName, content);
	}

	private void applyNightTheme() {
		boolean readModel = AppPrefs.isReadModel(activity);
		if (readModel) {
			// 夜间模式
			qrImage.setBackgroundColor(getResources().getColor(R.color.white));
		} else {
			// 日间模式
			qrImage.setBackgroundColor(getResources().getColor(
					R.color.transparent));
		}
	}

	@Override
	public final View getView(LayoutInflater inflater) {
		return inflater.inflate(R.layout.activity_code, null);
	}

	@Override
	public final void initView() {
		applyTopBar(getResources().getString(R.string.title_share_us));
		qrImage = (ImageView) findView(R.id.at_code_img_iv_android);
		shareButton = (ImageView) findView(R.id.common_second_topbar_iv_right);
		shareButton.setVisibility(View.VISIBLE);
		shareButton.setImageResource(R.drawable.ic_share);
		shareButton.setOnClickListener(new CodeFragmentClickListener(this));
		applyNightTheme();
	}

	@Override
	public final void initData() {
		qrImage.postDelayed(new QrCodeRunnable(this), 300);
	}

	@Override
	public final void refreshTheme() {
		applyNightTheme();
	}
}
