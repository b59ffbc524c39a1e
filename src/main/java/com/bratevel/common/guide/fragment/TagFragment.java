/*
 * Base of the tag chooser screens: builds a title, a three-column RecyclerView grid backed by
 * CategoryGuideAdapter and a done button in code. loadTags reads the cached categories and the
 * saved favorites on a background task. fillAdapter runs from both onCreateView and the load
 * result, so the grid fills whichever of the two finishes last. On done, a changed selection goes
 * through the subclass's saveTags, then onTagsChanged and onDone run.
 */
package com.bratevel.common.guide.fragment;

import android.content.Context;
import android.os.AsyncTask;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.helper.ItemTouchHelper;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bratevel.common.account.DataRepository;
import com.bratevel.common.adapter.CategoryGuideAdapter;
import com.bratevel.common.bean.NoticeBean;
import com.bratevel.common.util.AppUtils;
import com.bratevel.touch.SwipeDismissCallback;
import com.bratevel.touch.TouchMarker;

import java.util.List;

/**
 * 标签选择页的公共部分：网格显示全部分类，已关注的打勾，长按拖动排序，完成后保存关注的分类
 */
abstract class TagFragment extends Fragment implements TouchMarker {
	/** 0 资讯标签，1 杂志分类 */
	private final int type;
	/**
	 * Passed to CategoryGuideAdapter, e.g. "tag_" or "mag_".
	 */
	private final String iconPrefix;
	private List channels;
	private List subscribed;
	/**
	 * Set once the background read finishes; until then fillAdapter does nothing.
	 */
	private boolean loaded;
	CategoryGuideAdapter adapter;
	LinearLayout rootView;

	TagFragment(int type, String iconPrefix) {
		this.type = type;
		this.iconPrefix = iconPrefix;
	}

	/**
	 * 后台读取缓存的全部分类与已关注的分类，读完后回调onComplete
	 */
	public final void loadTags() {
		new AsyncTask<Void, Void, NoticeBean[]>() {
			@Override
			protected NoticeBean[] doInBackground(Void... params) {
				// Index 0 holds the cached tags, index 1 the saved favorites; both reads run off
				// the main thread.
				return new NoticeBean[] { DataRepository.getCachedTags(type),
						DataRepository.getFavoriteCategory(type) };
			}

			@Override
			protected void onPostExecute(NoticeBean[] result) {
				// A missing favorites bean means nothing is subscribed.
				subscribed = result[1] == null ? null : result[1].categories;
				// 还没有缓存的分类时，只能从已关注的分类里选
				channels = result[0] != null && result[0].categories != null ? result[0].categories : subscribed;
				loaded = true;
				fillAdapter();
				// Runs after the adapter is filled, or right after the load when no view exists
				// yet.
				onComplete();
			}
		}.execute();
	}

	private void fillAdapter() {
		if (adapter != null && loaded) {
			adapter.addCategories(channels, subscribed);
		}
	}

	/** 分类读取完成 */
	public void onComplete() {
	}

	/** 关注的分类改变并已保存 */
	public void onTagsChanged() {
	}

	/**
	 * Subclasses choose where the chosen categories are stored.
	 */
	abstract void saveTags(DataRepository repository, NoticeBean bean);

	/** 完成按钮之后的去向 */
	void onDone() {
		getActivity().finish();
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		Context context = inflater.getContext();
		rootView = new LinearLayout(context);
		rootView.setOrientation(LinearLayout.VERTICAL);
		TextView title = new TextView(context);
		title.setText(type == 0 ? "选择感兴趣的资讯" : "选择感兴趣的杂志");
		title.setTextSize(18);
		title.setGravity(Gravity.CENTER);
		// 12dp in pixels, reused for the done button's padding.
		int pad = (int) (12 * context.getResources().getDisplayMetrics().density);
		title.setPadding(pad, pad, pad, pad);
		rootView.addView(title);

		RecyclerView recyclerView = new RecyclerView(context);
		recyclerView.setLayoutManager(new GridLayoutManager(context, 3));
		adapter = new CategoryGuideAdapter(context, this, iconPrefix);
		recyclerView.setAdapter(adapter);
		// Drag and swipe gestures on grid items go through SwipeDismissCallback to the adapter.
		new ItemTouchHelper(new SwipeDismissCallback(adapter)).attachToRecyclerView(recyclerView);
		// Height 0 with weight 1 gives the grid all the space left between the title and the done
		// button.
		rootView.addView(recyclerView, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0, 1));

		TextView done = new TextView(context);
		done.setText("完成");
		done.setTextSize(16);
		done.setGravity(Gravity.CENTER);
		done.setTextColor(0xffffffff);
		done.setBackgroundColor(AppUtils.getThemeColor(context));
		done.setPadding(pad, pad, pad, pad);
		done.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				List selected = adapter.getSelectedList();
				// Nothing is saved when the selection is unchanged, but onDone still runs.
				if (adapter.isChanged()) {
					NoticeBean bean = new NoticeBean();
					bean.status = 1;
					bean.categories = selected;
					saveTags(DataRepository.getInstance(getActivity().getApplicationContext()), bean);
					onTagsChanged();
				}
				onDone();
			}
		});
		rootView.addView(done);
		fillAdapter();
		return rootView;
	}
}
