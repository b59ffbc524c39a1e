/*
 * Shows a short toast inflated from a custom layout, stretched to the full screen width and placed
 * above the bottom edge.
 */
package com.bratevel.common.toast;

import android.content.Context;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import com.bratevel.mobileforzhydnew.reader.R;

public final class CustomToast extends Toast {

	private CustomToast(final Context context) {
		super(context);
	}

	public static void showNewData(final String msg, final Context context) {

		CustomToast toast = new CustomToast(context);

		LayoutInflater inflater = (LayoutInflater) context
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		DisplayMetrics dm = context.getResources().getDisplayMetrics();

		View layout = inflater.inflate(R.layout.toast_new_data_, null);

		// The minimum width is the display width in pixels, so the toast spans the screen.
		layout.setMinimumWidth(dm.widthPixels);

		TextView messageView = (TextView) layout
				.findViewById(R.id.new_data_toast_message);
		messageView.setText(msg);

		toast.setView(layout);
		toast.setDuration(Toast.LENGTH_SHORT);

		// The offset is 150 density-independent pixels converted to pixels, for example 300 px at
		// density 2.0, so the gap from the bottom looks the same across screens.
		int yOffset = (int) (dm.density * 150);

		toast.setGravity(Gravity.BOTTOM, 0, yOffset);

		// here you fire it off
		toast.show();
	}

	@Override
	public void show() {
		super.show();
	}
}
