/*
 * Connects the culture main fragment's callbacks to its ZGACActivity: changeNight applies the
 * night setting read from AppPrefs, and clickBack finishes the activity.
 */
package com.bratevel.common.reader;

import com.bratevel.common.company.CultureZGACMainFragment;
import com.bratevel.common.util.AppPrefs;

public final class ZGACMainFragment extends CultureZGACMainFragment
{

	ZGACMainFragment(ZGACActivity activity)
	{
		super();
		this.activity = activity;
	}

	public final void changeNight()
	{
		activity.setNightMode(AppPrefs.isReadModel(activity));
	}

	public final void clickBack()
	{
		activity.finish();
	}

	final ZGACActivity activity;

}
