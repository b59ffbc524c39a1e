/*
 * Feeds a two-page pager: page 0 is the text detail, page 1 is the comment list. Both page
 * fragments are cached on the host fragment, so repeated getItem calls return the same instances
 * and only refresh their callback and inputs.
 */
package com.bratevel.common.reader.fragment;

import android.os.Parcelable;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;

import com.bratevel.common.bean.ConfigBean;

public class ActDetailFragment$MyPagerAdapter extends FragmentStatePagerAdapter {
	/**
	 * Index 1 is rewritten by setCommentCount: a count of 5 gives "评论(5)". getCount follows this
	 * array's length.
	 */
	private String[] titles = { "详情", "评论" };
	private ConfigBean data = null;

	public ActDetailFragment$MyPagerAdapter(ActDetailFragment fragment, FragmentManager fm) {
		super(fm);
	    this.host = fragment;
	}
	
	public final String getCommentTitle() {
		return titles[1];
	}
	
	public final void setCommentCount(final int count) {
		titles[1] = "评论(" + count + ")";
	}

	public final void setData(final ConfigBean data) {
		this.data = data;
	}

	@Override
	public int getCount() {
		return titles.length;
	}

	@Override
	public Fragment getItem(int position) {
		if (position == 0) {
			// The fragment is built once and kept on the host, then reused on every later call.
			if (host.mActDetailTextFragment == null) {
				host.mActDetailTextFragment = new ActDetailTextFragment();
				host.mActDetailTextFragment.setDragLayout(host.dragLayout);
			}
			host.mActDetailTextFragment.setIBaseNewFragmnet(new PagerFinishListener(this));
			// setData must be called before page 0 is requested, because data.content is read
			// here.
			host.mActDetailTextFragment.setContent(data.content);
			return host.mActDetailTextFragment;
		} else{
			if (host.mActDetailCommentFragment == null) { 
				host.mActDetailCommentFragment = new ActDetailCommentFragment();
				host.mActDetailCommentFragment.setDragLayout(host.dragLayout);
			}
			host.mActDetailCommentFragment.setIBaseNewFragmnet(new PagerTabListener(this));
			// The comment page gets the host's aid on every request, so it follows the current
			// item.
			host.mActDetailCommentFragment.setAid(host.aid);
			return host.mActDetailCommentFragment;
		}
	}

	/**
	 * Restoring is a no-op and saveState returns null, so page state is not carried across by this
	 * adapter.
	 */
	@Override
	public void restoreState(Parcelable arg0, ClassLoader arg1) {
	}

	@Override
	public Parcelable saveState() {
		return null;
	}
	
	@Override
	public CharSequence getPageTitle(int position) {
		// Only positions 0 and 1 exist; any other value is outside the array.
		return titles[position];
	}

    final ActDetailFragment host;

}
