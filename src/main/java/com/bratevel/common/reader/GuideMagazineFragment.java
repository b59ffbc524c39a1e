/*
 * Magazine tag page of the guide, tied to its GuideActivity; finishing the page triggers no
 * action, because onComplete is empty.
 */
package com.bratevel.common.reader;

import com.bratevel.common.guide.fragment.MagazineTagFragment;

public final class GuideMagazineFragment extends MagazineTagFragment {
	final GuideActivity activity;
	GuideMagazineFragment(GuideActivity activity) {
		super();
		this.activity = activity;
	}
	@Override
	public final void onComplete() {
	}
}
