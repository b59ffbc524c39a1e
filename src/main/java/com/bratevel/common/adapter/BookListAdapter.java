/*
 * Backs a swipe-menu shelf list whose rows are either books with two download buttons or folders,
 * built from BookmarkBean items given to setData or bindList. Each book has a magazine variant,
 * keyed by "tw" plus the title and tracked in twState, and a PDF variant, keyed by the bare title
 * and tracked in state. Those keys tag the row buttons, so showText, showTextAt and
 * showTextWithTag can find a live view with findViewWithTag and refresh it. Button clicks go
 * through onDownloadClick, which starts, resumes, pauses or opens a download from the stored
 * state, then copies the new state into the bean, the view and the database. Colours follow the
 * night-reading preference and are re-read by reload.
 */
package com.bratevel.common.adapter;

import android.app.Activity;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.bratevel.common.account.ContentLoader;
import com.bratevel.common.account.DataRepository;
import com.bratevel.common.bean.BookmarkBean;
import com.bratevel.common.bean.MapBean;
import com.bratevel.common.db.UserMagazineDao;
import com.bratevel.common.download.DownloadManager;
import com.bratevel.common.download.DownloadTask;
import com.bratevel.common.log.LogUtil;
import com.bratevel.common.util.ActivityNavigator;
import com.bratevel.common.util.AppPrefs;
import com.bratevel.common.util.AppUtils;
import com.bratevel.common.util.FileSizeUtils;
import com.bratevel.common.util.LoadingDialog;
import com.bratevel.imagefacade.ImageLoaderFacade;
import com.bratevel.mobileforzhydnew.reader.R;
import com.bratevel.newcustom.view.BookItemRelativeLayout;
import com.bratevel.special.swipemenulistview.SwipeMenuListView;

import java.util.List;
import java.util.Map;

public final class BookListAdapter extends BaseListAdapter {

	private LayoutInflater inflater;
	private DataRepository settings;
	Activity activity;
	/**
	 * Raw list whose elements are always cast to BookmarkBean; it is null until setData or
	 * bindList runs.
	 */
	private List items;
	/**
	 * Book counts per folder, keyed by superId; only setData fills it, and binding a folder row
	 * reads it.
	 */
	private Map bookCounts;
	private SwipeMenuListView listView;
	/**
	 * Shared download queue; its task ids are "tw" plus the title for the magazine and the bare
	 * title for the PDF.
	 */
	DownloadManager taskQueue;
	/**
	 * Stores state and file changes per title, with isLeft choosing the variant.
	 */
	UserMagazineDao statusListener;
	/**
	 * Empty-state label given to setData; while it is null, setEmptyVisible does nothing.
	 */
	private TextView emptyView;
	/**
	 * Refreshes a bookmark's data when its download URL satisfies ContentLoader.isLocal, before
	 * any download starts.
	 */
	ContentLoader downloadHelper;
	/**
	 * Shown and dismissed by the refresh callbacks while ContentLoader works.
	 */
	LoadingDialog loadingDialog;
	/**
	 * These colours stay 0 until refreshColors runs in the constructor.
	 */
	private int textColor = 0, lineColor = 0, backgroundColor = 0;

	public BookListAdapter(Activity act, SwipeMenuListView list, DownloadManager taskQueue, UserMagazineDao listener) {
		settings = DataRepository.getInstance(act);
		activity = act;
		inflater = LayoutInflater.from(act);
		listView = list;
		this.taskQueue = taskQueue;
		statusListener = listener;
		downloadHelper = new ContentLoader(settings);
		loadingDialog = new LoadingDialog(act);
		// Must come after activity is assigned, because refreshColors reads the night-mode
		// preference and the resources through it.
		refreshColors();
	}

	/**
	 * Re-reads the theme colours and redraws the visible rows, so a day/night switch takes effect
	 * without new data.
	 */
	@Override
	public void reload() {
		refreshColors();
		notifyDataSetChanged();
	}

	/**
	 * Removes the item at pos from the shared list and shows the empty label once no item remains.
	 */
	@Override
	public void selectPosition(int pos) {

		items.remove(pos);
		boolean isEmpty = items.isEmpty();
		setEmptyVisible(isEmpty);
	}

	/**
	 * Replaces the items and the folder counts from the bean and keeps tv as the empty label; a
	 * null item list counts as empty.
	 */
	public void setData(MapBean bean, TextView tv) {
		items = bean.items;
		bookCounts = bean.values;
		boolean isEmpty = items == null ? true : items.isEmpty();
		emptyView = tv;
		setEmptyVisible(isEmpty);
		notifyDataSetChanged();
	}

	/**
	 * Resets a download to state 0. A "tw" prefix selects the magazine variant and is stripped to
	 * get the title, but findViewWithTag needs the full key, because that is how getView tagged
	 * the button. The bean is updated even when the row is off screen and has no view.
	 */
	@Override
	public void showText(String key) {
		boolean isLeft = key.startsWith("tw");
		String title;
		if (isLeft) {
			title = key.substring(2);
		} else {
			title = key;
		}
		BookItemRelativeLayout child = (BookItemRelativeLayout) listView.findViewWithTag(key);
		if (child != null) {
			BookmarkBean bean = findItemByKey(title);
			updateItemView(child, bean, 0, isLeft);
		}
		updateItemStatus(title, 0, isLeft);
	}

	/**
	 * Same lookup as showText but applies the caller's status; the bean still changes when no row
	 * view is found.
	 */
	@Override
	public void showTextAt(String key, int status) {
		boolean isLeft = key.startsWith("tw");
		String title;
		if (isLeft) {
			title = key.substring(2);
		} else {
			title = key;
		}
		BookItemRelativeLayout child = (BookItemRelativeLayout) listView.findViewWithTag(key);
		if (child != null) {
			BookmarkBean bean = findItemByKey(title);
			updateItemView(child, bean, status, isLeft);
		}
		LogUtil.error("msg", "changeStatus  key   " + key + status + "    " + child);
		updateItemStatus(title, status, isLeft);
	}

	/**
	 * Moves only the percent of a visible row's download view and leaves the bean alone, so a
	 * rebind recomputes the percent from the file on disk.
	 */
	@Override
	public void showTextWithTag(String tag, int status, String des) {
		BookItemRelativeLayout child = (BookItemRelativeLayout) listView.findViewWithTag(tag);
		if (child != null) {
			child.getDownloadView().setPercent(status);
		}
	}

	/**
	 * 更新下载状态。
	 * 
	 * @param key
	 * @param state
	 * @param isLeft
	 *            true-杂志，false-pdf
	 */
	private void updateItemStatus(String key, int state, boolean isLeft) {
		// Changes only the first bean whose title equals key; with no list loaded, nothing
		// happens.
		if (items != null) {
			for (Object item : items) {
				BookmarkBean bean = (BookmarkBean) item;
				if (bean.getTitle().equals(key)) {
					if (isLeft) {
						bean.setTwState(state);
					} else {
						bean.setState(state);
					}
					break;
				}
			}
		}
	}

	/**
	 * 更新下载进度。
	 * 
	 * @param download
	 *            按钮
	 * @param isLeft
	 *            true-杂志，false-pdf
	 */
	static void updateItemView(BookItemRelativeLayout download, BookmarkBean bean, int state, boolean isLeft) {
		// State 2 switches the button to the reading view with the stored read progress. Any other
		// state shows the download view, with a percent built from the bytes already on disk
		// against the expected total.
		if (state == 2) {
			int current;
			if (isLeft) {
				current = bean.getReadProgressTuwen();
			} else {
				current = bean.getProgress();
			}
			download.getReadView().showProgress(isLeft, current);
			download.showDownloadView(false);
		} else {
			int percent = 0;
			if (isLeft) {
				// The magazine variant keeps its local file path in summary and its expected size
				// in fileSize.
				long current = FileSizeUtils.getFileLength(bean.getSummary());
				long total = bean.getFileSize();
				percent = FileSizeUtils.getPercent(current, total);
			} else {
				// The PDF variant keeps its local path in author and its expected size in
				// timestamp, the same pair used when its DownloadTask is built.
				long current = FileSizeUtils.getFileLength(bean.getAuthor());
				long total = bean.getTimestamp();
				percent = FileSizeUtils.getPercent(current, total);
			}
			download.getDownloadView().setState(state, isLeft, percent);
			download.showDownloadView(true);
		}
	}

	/**
	 * 下载按钮点击处理。
	 * 
	 * @param isLeft
	 *            true-杂志，false-pdf
	 */
	static void onDownloadClick(BookListAdapter adapter, BookItemRelativeLayout bt, boolean isLeft,
			BookmarkBean bookmark) {
		int status;
		if (isLeft) {
			status = bookmark.getTwState();
		} else {
			status = bookmark.getState();
		}
		// State codes here: -1 not downloaded, 2 downloaded, 0 paused. Every other value,
		// including the 1 and 3 set below, falls to the last branch and pauses on click.
		if (status == -1) {
			// 未下载，开始下载
			String url;
			if (isLeft) {
				bookmark.setTwState(status);
				url = bookmark.getDescription();
			} else {
				bookmark.setState(status);
				url = bookmark.getImageUrl();
			}
			// When isLocal(url) holds, ContentLoader refreshes the bookmark and the callback calls
			// this method again. The callback does so only once the new URL fails isLocal, so the
			// second pass, with the state still -1, reaches the direct download below.
			if (ContentLoader.isLocal(url)) {
				// 需要更新数据
				if (isLeft) {
					adapter.downloadHelper.loadContent(bookmark.getTitle(), bookmark.getSuperId(),
							(bookmark.getType() == 1) ? true : false,
							new DownloadCallbackLeft(adapter, bookmark, bt));
				} else {
					adapter.downloadHelper.loadContent(bookmark.getTitle(), bookmark.getSuperId(),
							(bookmark.getType() == 1) ? true : false,
							new DownloadCallbackRight(adapter, bookmark, bt));
				}
			} else {
				// 直接执行下载
				int value = adapter.taskQueue.hasCapacity() ? 1 : 3;
				// The value chosen above is 1 when the queue hasCapacity and 3 otherwise. The task
				// id matches the button tag for the variant and the ids later given to resumeTask
				// and stopTask.
				DownloadTask task;
				if (isLeft) {
					task = new DownloadTask(adapter.activity, "tw" + bookmark.getTitle(), bookmark.getDescription(),
							bookmark.getSummary(), bookmark.getFileSize());
					adapter.taskQueue.submit(task);
				} else {
					task = new DownloadTask(adapter.activity, bookmark.getTitle(), bookmark.getImageUrl(),
							bookmark.getAuthor(), bookmark.getTimestamp());
					adapter.taskQueue.submit(task);
				}
				// 更新View
				if (isLeft) {
					bookmark.setTwState(value);
				} else {
					bookmark.setState(value);
				}
				updateItemView(bt, bookmark, value, isLeft);
				// 更新数据库
				adapter.statusListener.updateMagazineState(bookmark.getTitle(), value, isLeft);
			}

		} else if (status == 2) {
			// 已下载，跳转阅读界面
			if (isLeft) {
				// The PDF reader also receives the name and author, the author being the local
				// path that updateItemView measures.
				ActivityNavigator.openMagReader(adapter.activity, bookmark.getTitle(), bookmark.getSuperId());
			} else {
				ActivityNavigator.openMuPdfReader(adapter.activity, bookmark.getTitle(), bookmark.getName(),
						bookmark.getAuthor(), bookmark.getSuperId());
			}
		} else if (status == 0) {
			// 已暂停下载，重新开始
			if (!ImageLoaderFacade.canLoadImages(adapter.activity)) {
				// When canLoadImages returns false, resuming stops with a toast and the state
				// stays at 0.
				AppUtils.showToast(adapter.activity, "请先关闭‘仅在WiFi下载’");
				return;
			}
			// 更新View
			int value = adapter.taskQueue.hasCapacity() ? 1 : 3;
			if (isLeft) {
				bookmark.setTwState(value);
				// resumeTask and stopTask find the task by the same id it was submitted under.
				adapter.taskQueue.resumeTask("tw" + bookmark.getTitle());
			} else {
				bookmark.setState(value);
				adapter.taskQueue.resumeTask(bookmark.getTitle());
			}
			updateItemView(bt, bookmark, value, isLeft);
			// 更新数据库
			adapter.statusListener.updateMagazineState(bookmark.getTitle(), value, isLeft);
		} else {// 下载中，暂停下载
			// 更新View
			if (isLeft) {
				// Pausing stores state 0, stops the task and persists 0, like the other
				// transitions.
				bookmark.setTwState(0);
				adapter.taskQueue.stopTask("tw" + bookmark.getTitle());
			} else {
				bookmark.setState(0);
				adapter.taskQueue.stopTask(bookmark.getTitle());
			}
			updateItemView(bt, bookmark, 0, isLeft);
			// 更新数据库
			adapter.statusListener.updateMagazineState(bookmark.getTitle(), 0, isLeft);
		}
	}

	/**
	 * Swaps in a new list but leaves the folder counts and the empty label unchanged; tv is not
	 * used.
	 */
	@Override
	public void bindList(List list, TextView tv) {
		items = list;
		notifyDataSetChanged();
	}

	@Override
	public int getCount() {
		return items == null ? 0 : items.size();
	}

	@Override
	public Object getItem(int position) {
		return getBookItem(position);
	}

	/**
	 * Every row reports id 0.
	 */
	@Override
	public long getItemId(int position) {
		return 0;
	}

	/**
	 * Two row layouts: type 0 is a book and type 1 is a folder.
	 */
	@Override
	public int getViewTypeCount() {
		return 2;
	}

	/**
	 * coverPriority doubles as the row type, so it must be 0 or 1 to stay below getViewTypeCount;
	 * getView handles only those two.
	 */
	@Override
	public int getItemViewType(int position) {
		return getBookItem(position).getCoverPriority();
	}

	/**
	 * Inflates the layout for the row type once and caches its children in a holder kept in the
	 * view's tag. Recycled views reuse that holder, and both paths then bind the bean's text,
	 * colours, images and listeners.
	 */
	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		final int type = getItemViewType(position);
		BookViewHolder bookHolder = null;
		FolderViewHolder folderHolder = null;
		final BookmarkBean bean = getBookItem(position);
		if (convertView == null) {
			switch (type) {
			case 0:
				// With a null parent, the layout params of the XML root are not applied.
				convertView = inflater.inflate(R.layout.list_book_item_down_new, null);
				bookHolder = new BookViewHolder();
				bookHolder.leftButton = (BookItemRelativeLayout) convertView
						.findViewById(R.id.list_book_item_down_new_left_bt);
				bookHolder.rightButton = (BookItemRelativeLayout) convertView
						.findViewById(R.id.list_book_item_down_new_right_bt);
				bookHolder.cover = (ImageView) convertView.findViewById(R.id.list_book_item_down_new_pic_left);
				bookHolder.title = (TextView) convertView.findViewById(R.id.list_book_item_down_new_title_tv);
				bookHolder.bottomLine = convertView.findViewById(R.id.list_book_item_down_new_line_bottom);
				convertView.setTag(bookHolder);
				break;
			case 1:
				convertView = inflater.inflate(R.layout.list_book_item_folder, null);
				folderHolder = new FolderViewHolder();
				folderHolder.container = convertView.findViewById(R.id.list_info_item_folder_main_ll);
				folderHolder.arrow = (ImageView) convertView.findViewById(R.id.at_guide_next_page_two);
				folderHolder.countText = (TextView) convertView.findViewById(R.id.list_info_item_tv_num);
				folderHolder.title = (TextView) convertView.findViewById(R.id.list_info_item_tv_title);
				folderHolder.cover = (ImageView) convertView.findViewById(R.id.list_info_item_pic_left);
				folderHolder.bottomLine = convertView.findViewById(R.id.list_info_item_line_bottom);
				convertView.setTag(folderHolder);
				break;
			default:
				break;
			}

		} else {
			switch (type) {
			case 0:// 普通书籍
				bookHolder = (BookViewHolder) convertView.getTag();
				// A recycled book row may have its magazine button hidden and may still carry the
				// previous book's tags. Clearing them stops findViewWithTag from finding this row
				// for the old keys before the new tags are set.
				bookHolder.rightButton.setVisibility(View.VISIBLE);
				bookHolder.leftButton.setTag(null);
				bookHolder.rightButton.setTag(null);
				break;
			case 1:// 文件夹
				folderHolder = (FolderViewHolder) convertView.getTag();
				break;
			default:
				break;
			}
		}
		switch (type) {
		case 0:
			bookHolder.title.setTextColor(textColor);
			bookHolder.bottomLine.setBackgroundColor(lineColor);
			// A null headline leaves a trailing space, e.g. name "A" gives "A ".
			bookHolder.title.setText(bean.getName() + " "
					+ (bean.getHeadline() == null ? "" : bean.getHeadline()));
			ImageLoaderFacade.displayImageWithSecondaryDefault(bookHolder.cover, bean.getCoverUrl());
			bookHolder.cover.setOnClickListener(new MenuClickListener(this, bean));
			// The left button carries the PDF key and the right button the "tw" magazine key, the
			// tags that the showText methods look up.
			bookHolder.leftButton.setTag(bean.getTitle());
			bookHolder.rightButton.setTag("tw" + bean.getTitle());
			int status = bean.getTwState();
			// twRead 0 hides the magazine button, so no state or listener is bound for that
			// variant.
			if (bean.getTwRead() == 0) {
				bookHolder.rightButton.setVisibility(View.GONE);
			} else {

				updateItemView(bookHolder.rightButton, bean, status, true);
				bookHolder.rightButton.setOnClickListener(new LeftButtonClickListener(this, bean));
			}
			int status1 = bean.getState();
			updateItemView(bookHolder.leftButton, bean, status1, false);
			// The left, PDF, button gets RightButtonClickListener, which passes isLeft false; the
			// right button gets LeftButtonClickListener with isLeft true.
			bookHolder.leftButton.setOnClickListener(new RightButtonClickListener(this, bean));
			break;
		case 1:
			folderHolder.container.setBackgroundColor(backgroundColor);
			folderHolder.title.setTextColor(textColor);
			folderHolder.bottomLine.setBackgroundColor(lineColor);
			ImageLoaderFacade.displayImageWithSecondaryDefault(folderHolder.cover, bean.getCoverUrl());
			folderHolder.title.setText(bean.getName());
			// The count is looked up in bookCounts by the folder's superId, as given to setData.
			folderHolder.countText.setText("共" + bookCounts.get(bean.getSuperId()) + "本");
			// The whole folder row is clickable, not just one child view.
			convertView.setOnClickListener(new FolderClickListener(this, bean));
			break;
		default:
			break;
		}

		return convertView;
	}

	/**
	 * No range check: items must be loaded and position below getCount.
	 */
	public BookmarkBean getBookItem(int position) {
		return (BookmarkBean) items.get(position);
	}

	private void setEmptyVisible(final boolean flag) {
		if (emptyView != null) {
			if (flag) {
				emptyView.setVisibility(View.VISIBLE);
				Drawable emptyImg;
				// Night reading picks the dark empty-shelf icon.
				boolean isNig = AppPrefs.isReadModel(activity);
				if (isNig) {
					emptyImg = activity.getResources().getDrawable(R.drawable.ic_shelf_empty_black);
				} else {
					emptyImg = activity.getResources().getDrawable(R.drawable.ic_shelf_empty);
				}
				// setCompoundDrawables draws nothing without bounds, so the drawable is sized to
				// its minimum width and height first.
				emptyImg.setBounds(0, 0, emptyImg.getMinimumWidth(), emptyImg.getMinimumHeight());
				emptyView.setCompoundDrawables(null, emptyImg, null, null);
			} else {
				emptyView.setVisibility(View.GONE);
			}
		}
	}

	/**
	 * Returns the first bean whose title equals key, or null when no list is loaded or no title
	 * matches.
	 */
	private BookmarkBean findItemByKey(String key) {
		if (items != null) {
			for (Object item : items) {
				BookmarkBean bean = (BookmarkBean) item;
				if (bean.getTitle().equals(key)) {
					return bean;
				}
			}
		}
		return null;
	}

	/**
	 * Night reading chooses the night line and text colours with a black background, otherwise the
	 * day set; only folder rows use backgroundColor.
	 */
	private void refreshColors() {
		if (AppPrefs.isReadModel(activity)) {
			lineColor = activity.getResources().getColor(R.color.read_nigh_line);
			textColor = activity.getResources().getColor(R.color.read_night);
			backgroundColor = activity.getResources().getColor(R.color.black);
		} else {
			lineColor = activity.getResources().getColor(R.color.read_day_line);
			textColor = activity.getResources().getColor(R.color.grey_dark_color);
			backgroundColor = activity.getResources().getColor(R.color.list_shelf_item_bg);
		}
	}
}
