package com.bratevel.common.reader.fragment;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.provider.MediaStore;

import com.bratevel.common.popup.CommonDialog;
import com.bratevel.common.util.AppUtils;

import java.io.File;

/**
 * Picks the new photo: the confirm button takes a picture (request 11), the other button opens the
 * gallery (request 2). The result is cropped by the page.
 */
final class PhotoPickerDialog extends CommonDialog {
	final UserModifyInfoFragment fragment;

	PhotoPickerDialog(UserModifyInfoFragment fragment, Context context) {
		super(context);
		this.fragment = fragment;
	}

	@Override
	public final void cancel() {
		super.cancel();
		fragment.photoFileName = System.currentTimeMillis() + "touxiang" + ".jpg";
		Intent intent = new Intent(Intent.ACTION_PICK, null);
		intent.setDataAndType(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, "image/*");
		fragment.act.startActivityForResult(intent, 2);
	}

	@Override
	public final void setupDialog(Dialog dialog) {
		dialog.cancel();
		fragment.photoFileName = System.currentTimeMillis() + "touxiang" + ".jpg";
		Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
		File file = new File(AppUtils.getTakeImageDir(), fragment.photoFileName);
		intent.putExtra(MediaStore.EXTRA_OUTPUT, Uri.fromFile(file));
		fragment.act.startActivityForResult(intent, 11);
	}
}
