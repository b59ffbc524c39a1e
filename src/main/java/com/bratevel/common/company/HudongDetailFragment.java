/*
 * Shows the detail page of one hudong item: a header view bound to the item, above a pager with a
 * likes tab and a comments tab, each a child fragment. initView builds everything from
 * mListItemSubBean and the title. The child fragments report back through CountRefreshListener and
 * ZanRefreshListener; these update the counts in the bean and rebuild the tab titles. Deleting the
 * item through DetailMarker closes the activity. Colours follow the read-mode preference.
 */
package com.bratevel.common.company;

import android.content.Context;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Parcelable;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;

import com.bratevel.common.account.DataRepository;
import com.bratevel.common.bean.ArticleBean2;
import com.bratevel.common.bean.ContentBean;
import com.bratevel.common.bean.MagazineBean;
import com.bratevel.common.company.view.DetailMarker;
import com.bratevel.common.company.view.DragTopScrollView;
import com.bratevel.common.company.view.HudongListItemView2;
import com.bratevel.common.company.view.ZanRefreshListener;
import com.bratevel.common.reader.fragment.BaseNewFragment;
import com.bratevel.common.reader.fragment.callback.CollapseCallback;
import com.bratevel.common.util.AppPrefs;
import com.bratevel.common.util.AppState;
import com.bratevel.common.util.AppUtils;
import com.bratevel.common.util.LoadingDialog;
import com.bratevel.common.view.MyNormalTextView;
import com.bratevel.common.view.PagerSlidingTabStrip;
import com.bratevel.mobileforzhydnew.reader.R;

import java.util.ArrayList;

public class HudongDetailFragment extends BaseNewFragment implements
		CountRefreshListener, ZanRefreshListener, DetailMarker {
	public MagazineBean getListItemSubBean() {
		return mListItemSubBean;
	}

	/**
	 * The bean must be a MagazineBean or the cast throws, and its unreadFlag is reset to 0. A show of 1
	 * opens the comments tab first. Call this before initView, which reads these fields.
	 */
	public void setListItemSubBean(ArticleBean2 bean, String title, int show) {
		this.mListItemSubBean = (MagazineBean) bean;
		this.mListItemSubBean.unreadFlag = 0;
		this.mTitle = title;
		this.show = show;
	}

	DataRepository lManager;
	MagazineBean mListItemSubBean;
	private HudongListItemView2 mCultureHudongView;
	private PagerSlidingTabStrip tabs;
	private MyPagerAdapter adapter;
	ViewPager pager;
	DragTopScrollView dragLayout;

	/**
	 * At most one delete runs at a time; cancelDeleteTask cancels and forgets the previous one.
	 */
	private AsyncTask deleteTask;

	/**
	 * Both child fragments are created lazily by the pager adapter and then reused, so later
	 * reload calls go to the same instances the pager was given.
	 */
	CultureHudongDetailCommentFragment commentFragment;
	CultureHudongDetailZanFragment zanFragment;
	LoadingDialog loadPw;
	private String mTitle;
	private RelativeLayout bottomCommentLayout;

	private int darkColor = 0;
	private int normalColor = 0;
	private int recordColor = 0;
	private int lineColor = 0;
	private int bgColor = 0;
	private int spaceColor = 0;
	/**
	 * A value of 1 opens the comments page first; any other value keeps the likes page.
	 */
	private int show;

	/**
	 * Type 0 stores a new like count. Any other type stores a new comment count and, when given,
	 * the comment list. The titles are then regenerated before the strip is rebuilt; for example,
	 * a comment count of 3 shows as 评论（3）.
	 */
	@Override
	public void refreshCount(int count, int type, ContentBean contentBean) {
		if (type == 0) {
			mListItemSubBean.likeCount = count;
			adapter.updateTitles();
			tabs.rebuildTabs();
		} else {
			mListItemSubBean.commentCount = count;
			adapter.updateTitles();
			tabs.rebuildTabs();
			if (contentBean != null)
				mListItemSubBean.comments = (ArrayList) contentBean.comments;
		}

	}

	/**
	 * Reloads the likes tab and replaces the held bean with the one passed in; later count updates
	 * write to that new bean.
	 */
	@Override
	public void refreshDetailZan(MagazineBean bean) {
		zanFragment.reload();
		mListItemSubBean = bean;
	}

	/**
	 * The deleted item's page closes; the list it was opened from reloads on the result, as after
	 * a post (AppState.isReading).
	 */
	@Override
	public void onDeleted(MagazineBean bean) {
		AppState.isReading = true;
		act.finish();
	}

	@Override
	public View getView(LayoutInflater inflater) {
		return inflater.inflate(R.layout.fragment_hudong_detail, null);
	}

	@Override
	public void initView() {
		dragLayout = (DragTopScrollView) findView(R.id.drag_layout);
		dragLayout.setScrollListener(new HudongScrollChecker(this));
		tabs = (PagerSlidingTabStrip) findView(R.id.fg_information_tabs);
		tabs.enableExpandTabs();
		// The tabs and the indicator both take the theme colour.
		int pagerTabColor = AppUtils.getThemeColor(act);
		int pagerIndicatorColor = AppUtils.getThemeColor(act);
		tabs.setTabColors(pagerTabColor, pagerIndicatorColor);

		pager = (ViewPager) findView(R.id.fg_information_viewpage);
		adapter = new MyPagerAdapter(this, getChildFragmentManager());
		loadPw = new LoadingDialog(act);
		setTopbarTitle(mTitle);
		mCultureHudongView = (HudongListItemView2) findView(R.id.hudong_detail_topview);

		mCultureHudongView.markExpanded();

		// The header picture width is AppState.currentPage minus the sub_pic_width_hudong_list
		// dimension, truncated to int; for example, 1080 minus 120.5 gives 959.
		int picWidth = (int) (AppState.currentPage - getResources()
				.getDimension(R.dimen.sub_pic_width_hudong_list));
		mCultureHudongView.bindData(mListItemSubBean, picWidth, "详情");
		mCultureHudongView.hideExtras();
		mCultureHudongView.setZanRefreshListener(this);
		mCultureHudongView.setDetailMarker(this);
		lManager = DataRepository.getInstance(getActivity());
		// initColor must run before the setColors and setBackgroundColor calls at the end, which
		// use the fields it fills; until then those fields are 0.
		initColor(act);
		MyNormalTextView submit = (MyNormalTextView) findView(R.id.act_detail_submit_comment);
		submit.setOnClickListener(new HudongActionClickListener(this));
		submit.setBackgroundColor(AppUtils.getThemeColor(act));
		bottomCommentLayout = (RelativeLayout) findView(R.id.act_detail_submit_comment_layout);
		bottomCommentLayout.setVisibility(View.GONE);

		pager.setAdapter(adapter);

		// The pager gets its adapter before the tab strip is attached and before setCurrentItem
		// can select the comments page.
		tabs.setViewPager(pager, new HudongEmptyListener(this));
		if (show == 1)
			pager.setCurrentItem(1);
		mCultureHudongView.setColors(lineColor, darkColor, normalColor, spaceColor);
		bottomCommentLayout.setBackgroundColor(bgColor);
	}

	@Override
	public void initData() {

	}

	/**
	 * Picks night colours when read mode is on in AppPrefs, and day colours otherwise.
	 */
	private void initColor(Context context) {
		if (AppPrefs.isReadModel(context)) {
			darkColor = context.getResources().getColor(
					R.color.read_night_dark_color);
			lineColor = context.getResources().getColor(R.color.read_nigh_line);

			normalColor = context.getResources().getColor(R.color.read_night);
			recordColor = context.getResources().getColor(
					R.color.grey_light_color);
			bgColor = getResources().getColor(R.color.read_night_bg_black);
			spaceColor = getResources().getColor(R.color.read_nigh_line);
		} else {

			darkColor = context.getResources().getColor(
					R.color.grey_dark_color);

			lineColor = context.getResources().getColor(R.color.read_day_line);

			normalColor = context.getResources().getColor(
					R.color.grey_dark_color);
			recordColor = context.getResources().getColor(
					R.color.grey_light_color);
			bgColor = getResources().getColor(R.color.white);
			spaceColor = getResources().getColor(R.color.grey_bg_light_color);
		}
	}

	/**
	 * Cancels with interruption, and clears the reference even when no task was running.
	 */
	private void cancelDeleteTask() {
		if (deleteTask != null) {
			deleteTask.cancel(true);
		}
		deleteTask = null;
	}

	/**
	 * Any earlier delete is cancelled before the loading dialog shows and a new HudongDeleteTask
	 * starts for the given id.
	 */
	private void loadDeleteTask(String targetId) {
		cancelDeleteTask();
		loadPw.show();
		deleteTask = new HudongDeleteTask(this, targetId);
		deleteTask.execute();
	}

	/**
	 * Serves the likes page at position 0 and the comments page at any other position. Its titles
	 * are the plain labels until updateTitles adds the counts.
	 */
	public class MyPagerAdapter extends FragmentStatePagerAdapter {
		private String[] titles = { "赞", "评论" };
		final HudongDetailFragment fragment;
		public MyPagerAdapter(HudongDetailFragment fragment, FragmentManager fm) {
			super(fm);
			this.fragment = fragment;
		}

		/**
		 * Rebuilds both titles from the bean's current counts; for example, a likeCount of 5 gives
		 * 赞（5）.
		 */
		public final void updateTitles() {
			titles = new String[] { "赞（" + mListItemSubBean.likeCount + "）",
					"评论（" + mListItemSubBean.commentCount + "）" };
		}

		@Override
		public int getCount() {
			// There are always two pages, the length of titles.
			return titles.length;
		}

		@Override
		public Fragment getItem(int position) {
			Fragment f = null;
			if (position == 0) {

				// Each page fragment is made once, but its target id and scroll view are set on
				// every call, so they follow the current bean.
				if (zanFragment == null) {
					zanFragment = new CultureHudongDetailZanFragment();
					zanFragment.listener = HudongDetailFragment.this;
				}
				zanFragment.setTargetId(mListItemSubBean.articleId);

				zanFragment.setScrollView(dragLayout);
				f = zanFragment;
			} else {
				if (commentFragment == null) {
					commentFragment = new CultureHudongDetailCommentFragment();
					commentFragment.setListener(fragment);
				}
				commentFragment.setTargetId(mListItemSubBean.articleId);
				commentFragment.setScrollView(dragLayout);
				f = commentFragment;
			}
			return f;
		}

		@Override
		public CharSequence getPageTitle(int position) {
			return titles[position];

		}

		@Override
		public void notifyDataSetChanged() {
			super.notifyDataSetChanged();
		}

		// Page state is neither saved nor restored
		@Override
		public void restoreState(Parcelable state, ClassLoader loader) {
		}

		@Override
		public Parcelable saveState() {
			return null;
		}

	}

	/**
	 * Any activity result, whatever its request or result code, reloads the comments page.
	 */
	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		commentFragment.reload();
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
	}

	/**
	 * A night-mode change detaches iset when iset is set.
	 */
	@Override
	public void changeNight() {
		if (iset != null)
			iset.onDetach();
	}

	/**
	 * iset must implement CollapseCallback or the cast throws; nothing happens when iset is null.
	 */
	final void gotoCompanyCardFragment() {
		if (iset != null)
			((CollapseCallback) iset).onCollapse();
	}
}
