/*
 * Magazine tag fragment that sets its host activity's result to 1 whenever the tags change.
 */
package com.bratevel.common.reader;

import com.bratevel.common.guide.fragment.MagazineTagFragment;

public final class MagTagsFragment extends MagazineTagFragment
{
	
	/**
	 * Falls back to getActivity() when the fragment was built through the no-argument constructor.
	 */
	public final void onTagsChanged()
	{
		(activity != null ? activity : getActivity()).setResult(1);
	}
	
	public MagTagsFragment()
	{
		super();
		activity = null;
	}
	
	MagTagsFragment(AddMagTagsActivity addmagtagsactivity)
	{
		super();
		activity = addmagtagsactivity;
	}

	final AddMagTagsActivity activity;
}
