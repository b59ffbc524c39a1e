package com.bratevel.common.view;

import android.view.View;

/**
 * A tap on the windmill spins it again at the speed of the wind level.
 */
final class WindmillClickListener implements View.OnClickListener {
	final MyInforTopRelativeLayout layout;
	final int level;

	WindmillClickListener(MyInforTopRelativeLayout layout, int level) {
		this.layout = layout;
		this.level = level;
	}

	@Override
	public final void onClick(View v) {
		layout.startRotateAnimation(v, MyInforTopRelativeLayout.getRotateDuration(level));
	}
}
