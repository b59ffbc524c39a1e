/*
 * Shows the user's invite code as text and as a QR image. setInviteCode has to be called before
 * getView, because getView copies the stored code into the text view; it also posts a
 * ShowCodeRunnable on the image view 300 ms after inflation. encodeQrCode turns a string into a
 * bitmap with ZXing, and the image background follows the read-mode preference, applied again on
 * changeNight.
 */
package com.bratevel.common.reader.fragment;

import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.MultiFormatWriter;
import com.google.zxing.common.BitMatrix;
import com.bratevel.common.util.AppPrefs;
import com.bratevel.common.view.MyNormalTextView;
import com.bratevel.mobileforzhydnew.reader.R;

/**
 * 邀请码二维码
 */
public class UserInvideCodeFragment extends BaseNewFragment {

	String inviteCode;
	ImageView qrCodeView;
	private MyNormalTextView codeText;

	/**
	 * Returns null when encoding throws. The re-encoding puts one char per UTF-8 byte into the
	 * string given to the writer. Pixels are row-major: in a 200x200 matrix the module at (x, y)
	 * lands in pixels[y*200+x]. Set modules get the fixed colour value and the rest keep the
	 * array's default 0, which is fully transparent in ARGB_8888.
	 */
	public static Bitmap encodeQrCode(String urlStr, int widthSmall, int heightSmall) {
		try {
			urlStr = new String(urlStr.getBytes("UTF-8"), "ISO-8859-1");
			MultiFormatWriter writer = new MultiFormatWriter();
			BitMatrix bitMatrix = writer.encode(urlStr,
					BarcodeFormat.QR_CODE, widthSmall, heightSmall);
			int width = bitMatrix.getWidth();
			int height = bitMatrix.getHeight();
			int[] pixels = new int[width * height];
			for (int y = 0; y < height; y++) {
				for (int x = 0; x < width; x++) {

					if (bitMatrix.get(x, y))
						pixels[y * width + x] = -16777216;
				}
			}
			Bitmap bitmap = Bitmap.createBitmap(width, height,
					Bitmap.Config.ARGB_8888);
			bitmap.setPixels(pixels, 0, width, 0, 0, width, height);
			return bitmap;
		} catch (Exception e) {
			e.printStackTrace();
		}

		return null;
	}

	private void updateBackground() {
		// White behind the code in read mode, transparent otherwise.
		if (AppPrefs.isReadModel(act)) {
			qrCodeView.setBackgroundColor(getResources().getColor(R.color.white));
		} else {
			qrCodeView.setBackgroundColor(getResources().getColor(R.color.transparent));
		}
	}

	@Override
	public View getView(LayoutInflater inflater) {
		rootView = inflater.inflate(R.layout.activity_user_invade_code,
				null, false);
		View root = rootView;

		setTopbarTitle("邀请码");
		qrCodeView = (ImageView) root.findViewById(R.id.at_code_img_iv);
		codeText = (MyNormalTextView) root.findViewById(R.id.at_code_tv);

		codeText.setText(inviteCode);
		qrCodeView.postDelayed(new ShowCodeRunnable(this), 300);
		updateBackground();
		return rootView;
	}

	public final void setInviteCode(String code) {
		this.inviteCode = code;
	}

	@Override
	public void changeNight() {
		updateBackground();
	}

	@Override
	public void initView() {
	}

	@Override
	public void initData() {
	}
}
