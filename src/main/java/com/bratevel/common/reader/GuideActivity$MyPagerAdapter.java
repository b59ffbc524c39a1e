/*
 * Pages through the fragments list of its GuideActivity, reading the live list for both the count
 * and the items.
 */
package com.bratevel.common.reader;

import android.os.Parcelable;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

public class GuideActivity$MyPagerAdapter extends FragmentPagerAdapter
{
    final GuideActivity guide;
	
	public GuideActivity$MyPagerAdapter(GuideActivity guideactivity, FragmentManager fragmentmanager)
    {
        super(fragmentmanager);
		guide = guideactivity;
    }

	@Override
	public int getCount()
    {
        return guide.fragments.size();
    }

    @Override
    public Fragment getItem(int i)
    {
        return (Fragment)guide.fragments.get(i);
    }

    /**
     * Left empty, so page state saved by FragmentPagerAdapter is never restored.
     */
    @Override
    public void restoreState(Parcelable parcelable, ClassLoader classloader)
    {
    }
}
