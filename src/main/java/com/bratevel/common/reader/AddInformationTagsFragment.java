/*
 * Tag fragment that sets its host activity's result to 1 whenever the tags change.
 */
package com.bratevel.common.reader;

import com.bratevel.common.guide.fragment.InformationTagFragment;

public final class AddInformationTagsFragment extends InformationTagFragment
{

	/**
	 * Uses the activity given to the constructor, or the attached one when built through the
	 * no-argument constructor.
	 */
	public final void onTagsChanged()
	{
		(activity != null ? activity : getActivity()).setResult(1);
	}
	
	public AddInformationTagsFragment()
	{
		super();
		activity = null;
	}
	
	AddInformationTagsFragment(AddInformationTagsActivity addinformationtagsactivity)
	{
		super();
		activity = addinformationtagsactivity;
	}

	private final AddInformationTagsActivity activity;
}
