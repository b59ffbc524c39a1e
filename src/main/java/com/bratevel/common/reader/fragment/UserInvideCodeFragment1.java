/*
 * Shows an invite code as text and, 300 ms later, hands the image work to a
 * CaptchaRefreshRunnable. The image background is white in read mode and transparent otherwise,
 * and it is reapplied on every theme refresh. setContent must be called before initData, which
 * copies content into the text view.
 */
package com.bratevel.common.reader.fragment;

import android.graphics.Bitmap;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.MultiFormatWriter;
import com.google.zxing.common.BitMatrix;
import com.bratevel.common.util.AppPrefs;
import com.bratevel.common.view.MyNormalTextView;
import com.bratevel.mobileforzhydnew.reader.R;

/**
 * 邀请码
 *
 */
public class UserInvideCodeFragment1 extends BaseNewSwipeFragment{

	ImageView codeImageView;
	private MyNormalTextView codeTextView;

	@Override
	public final View getView(LayoutInflater inflater) {
		return inflater.inflate(R.layout.activity_user_invade_code,null);
	}

	String content;

	public final void setContent(String code) {
		content = code;
	}


	@Override
	public final void initView() {
		applyTopBar("邀请码");
		codeImageView = findView(R.id.at_code_img_iv);
		codeTextView = findView(R.id.at_code_tv);
	}

	@Override
	public final void initData() {
		codeTextView.setText(content);
		codeImageView.postDelayed(new CaptchaRefreshRunnable(this), 300);
		updateBackground();
	}

	private void updateBackground() {
		if (AppPrefs.isReadModel(activity)) {
			codeImageView.setBackgroundColor(getResources().getColor(R.color.white));
		} else {
			codeImageView.setBackgroundColor(getResources().getColor(R.color.transparent));
		}
	}

	@Override
	public final void refreshTheme() {
		updateBackground();
	}

	/**
	 * Encodes str as a QR code of the requested size. It returns null if anything throws,
	 * including when str is null.
	 */
	public static Bitmap createQrCode(String str, int codeWidth,
									  int codeHeight) {
		BarcodeFormat barcodeFormat = BarcodeFormat.QR_CODE;
		Bitmap bitmap = null;
		try {
			// The UTF-8 bytes are re-read as ISO-8859-1, one char per byte. The writer's default
			// Latin-1 encoding then puts the original UTF-8 bytes into the symbol.
			str = new String(str.getBytes("UTF-8"), "ISO-8859-1");
			MultiFormatWriter writer = new MultiFormatWriter();
			BitMatrix matrix = writer.encode(str, barcodeFormat, codeWidth,
					codeHeight);
			int width = matrix.getWidth();
			int height = matrix.getHeight();
			// Unset modules keep the array's default 0, which is fully transparent in ARGB_8888,
			// and set ones become opaque black. The index is row-major: in a 3-wide matrix, x=1,
			// y=1 lands at 1*3+1=4.
			int[] pixels = new int[width * height];
			for (int y = 0; y < height; y++) {
				for (int x = 0; x < width; x++) {
					if (matrix.get(x, y)) {
						pixels[y * width + x] = 0xff000000;
					}
				}
			}
			bitmap = Bitmap.createBitmap(width, height,
					Bitmap.Config.ARGB_8888);
			bitmap.setPixels(pixels, 0, width, 0, 0, width, height);
		} catch (Exception e) {
			e.printStackTrace();
			bitmap = null;
		}
		return bitmap;
	}

}
