package com.bratevel.common.view;

import android.view.View;

import com.bratevel.common.util.ActivityNavigator;

/**
 * The location line of the weather header opens the city picker.
 */
final class LocalClickListener implements View.OnClickListener {
	final MyInforTopRelativeLayout layout;

	LocalClickListener(MyInforTopRelativeLayout layout) {
		this.layout = layout;
	}

	@Override
	public final void onClick(View v) {
		ActivityNavigator.openCitySelect(layout.getContext());
	}
}
