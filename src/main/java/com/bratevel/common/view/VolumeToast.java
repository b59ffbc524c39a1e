/*
 * Shows a short toast near the bottom of the screen holding a volume bar. The toast and its
 * VolumnView are built on the first call and reused after that.
 */
package com.bratevel.common.view;

import android.content.Context;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Toast;

import com.bratevel.mobileforzhydnew.reader.R;

/**
 * 带声音音量的Toast
 * 
 * 
 */
public final class VolumeToast {
	private Context context;
	private Toast toast;
	private VolumnView volumnView;

	public VolumeToast(Context context) {
		super();
		this.context = context;
	}

	/**
	 * 显示声音大小
	 * 
	 * @param progress
	 *            0-100
	 */
	public void showVolume(float progress) {
		if (toast == null) {
			toast = new Toast(context);
			View view = LayoutInflater.from(context).inflate(R.layout.view_volumn, null);
			volumnView = (VolumnView) view.findViewById(R.id.volumnView);
			toast.setView(view);
			toast.setGravity(Gravity.BOTTOM, 0, 100);
			toast.setDuration(Toast.LENGTH_SHORT);
		}
		// progress is clamped into 0 to 100 before the redraw, so 130 becomes 100 and -5 becomes
		// 0.
		volumnView.progress = progress;
		if (volumnView.progress >= 100.0F) {
			volumnView.progress = 100.0F;
		}
		if (volumnView.progress <= 0.0F) {
			volumnView.progress = 0.0F;
		}
		// postInvalidate makes the reused view redraw with the new value before the toast is shown
		// again.
		volumnView.postInvalidate();
		toast.show();
	}

}
