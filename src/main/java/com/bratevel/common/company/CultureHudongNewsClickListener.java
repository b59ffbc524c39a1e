/*
 * Hides the new-items banner and starts HudongMyNewActivity for a result with request code 201. It
 * reaches the fragment and its activity through the count task that created this listener.
 */
package com.bratevel.common.company;

import android.content.Intent;
import android.view.View;

import com.bratevel.common.reader.HudongMyNewActivity;

final class CultureHudongNewsClickListener implements View.OnClickListener {

	final CultureHudongNewCountTask task;

	CultureHudongNewsClickListener(CultureHudongNewCountTask task) {
		this.task = task;
	}

	@Override
	public final void onClick(View v) {
		task.fragment.tvNew.setVisibility(View.GONE);
		Intent intent = new Intent(task.fragment.act,
				HudongMyNewActivity.class);
		task.fragment.act.startActivityForResult(intent, 201);
	}

}
