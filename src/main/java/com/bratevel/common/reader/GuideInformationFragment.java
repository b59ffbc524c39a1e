/*
 * Information tag page of the guide; finishing the page triggers nothing, because onComplete is
 * empty.
 */
package com.bratevel.common.reader;

import com.bratevel.common.guide.fragment.InformationTagFragment;

public final class GuideInformationFragment extends InformationTagFragment {
	final GuideActivity activity;
	/**
	 * The public no-argument constructor lets the framework recreate the fragment, in which case
	 * activity is null.
	 */
	public GuideInformationFragment() {
		this(null);
	}
	GuideInformationFragment(GuideActivity activity) {
		super();
		this.activity = activity;
	}
	@Override
	public final void onComplete() {
	}
}
