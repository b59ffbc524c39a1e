/*
 * Shows the locally stored magazines and books, keeps the list in step with the download manager
 * and removes single entries. onCreate gets the shared download manager and offline store, and
 * initView wires the top bar and the swipe list. Each time the page comes into view, the list is
 * reloaded from the store and a download listener is registered; pausing or hiding the page
 * removes that listener again. The search dialog hands its keyword to search, which opens the
 * detail list, while the swipe menu leads to handleBookmark for deletion.
 */
package com.bratevel.common.reader.fragment;

import android.app.Dialog;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.bratevel.common.adapter.BookListAdapter;
import com.bratevel.common.bean.BookmarkBean;
import com.bratevel.common.db.UserMagazineDao;
import com.bratevel.common.download.DownloadManager;
import com.bratevel.common.file.FileUtils;
import com.bratevel.common.util.ActivityNavigator;
import com.bratevel.common.util.AppUtils;
import com.bratevel.common.util.BookShelfUtils;
import com.bratevel.mobileforzhydnew.reader.R;
import com.bratevel.special.swipemenulistview.SwipeMenuListView;
import com.bratevel.view.mupdf.PrefUtils;

import java.io.File;

/**
 * 书架：本地下载的杂志和书籍，按书籍分组。顶栏可搜索本地内容、打开下载列表；侧滑删除单本。
 * It is the root of the shelf tab, and is also opened from "我的" with a callback that closes it.
 */
public class BookShelfFragment extends BaseNewFragment implements View.OnClickListener {

	private TextView emptyText;
	private SwipeMenuListView listView;
	BookListAdapter adapter;

	private UserMagazineDao offlineStore;
	DownloadManager downloadManager;
	private BookShelfProgressListener downloadListener;
	private FileUtils fileHelper;

	public Handler handler = new Handler();

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		downloadManager = DownloadManager.getInstance();
		// Registered only while the shelf is visible and resumed.
		downloadListener = new BookShelfProgressListener(this, (byte) 0);
		offlineStore = UserMagazineDao.getInstance();
		fileHelper = new FileUtils();
	}

	@Override
	public View getView(LayoutInflater inflater) {
		return inflater.inflate(R.layout.fragment_book_shelf, null);
	}

	@Override
	public void initView() {
		setTopbarTitle(getResources().getString(R.string.tab_shelf));
		// As a tab root there is nothing to go back to.
		if (iset == null) {
			findView(R.id.common_second_topbar_iv_back).setVisibility(View.GONE);
		}
		findView(R.id.common_second_topbar_iv_right).setOnClickListener(this);
		findView(R.id.common_top_tv_right).setOnClickListener(this);
		emptyText = (TextView) findView(R.id.ft_offline_tv_empty);
		listView = (SwipeMenuListView) findView(R.id.ft_offline_swlv);
		// The adapter is built with the same download manager and offline store this page uses.
		adapter = new BookListAdapter(act, listView, downloadManager, offlineStore);
		listView.setAdapter(adapter);
		listView.setMenuCreator(new BookShelfMenuCreator(this));
		listView.setOnMenuItemClickListener(new BookShelfMenuItemListener(this));
	}

	@Override
	public void initData() {
	}

	/**
	 * onResume and onPause pair the listener registration, so the manager does not hold it while
	 * the page is paused.
	 */
	@Override
	public void onResume() {
		super.onResume();
		refreshList();
		downloadManager.addCallback(downloadListener);
	}

	@Override
	public void onPause() {
		super.onPause();
		downloadManager.removeCallback(downloadListener);
	}

	/**
	 * Showing or hiding a fragment does not call onResume or onPause, so tab switches repeat the
	 * same reload and register or unregister steps here.
	 */
	@Override
	public void onHiddenChanged(boolean hidden) {
		super.onHiddenChanged(hidden);
		if (hidden) {
			downloadManager.removeCallback(downloadListener);
		} else {
			refreshList();
			downloadManager.addCallback(downloadListener);
		}
	}

	/**
	 * 重新读取书架，按书籍分组
	 */
	final void refreshList() {
		// Grouped rows from the store replace the adapter's data. emptyText is passed along for
		// the adapter to use with the list's empty state.
		adapter.setData(offlineStore.loadAllGrouped(), emptyText);
	}

	@Override
	public void changeNight() {
		// Skipped while initView has not yet built the adapter.
		if (adapter != null) {
			adapter.reload();
		}
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.common_second_topbar_iv_right:
			showSearchDialog();
			break;
		case R.id.common_top_tv_right:
			// 下载列表
			ActivityNavigator.openBookShelfDetail(act, 0, getResources().getString(R.string.bokshelf_down), null, null);
			break;
		default:
			break;
		}
	}

	/**
	 * 搜索本地书架的输入框
	 */
	private void showSearchDialog() {
		// Each control of the dialog gets its own listener, holding the editor, button or dialog
		// it acts on.
		Dialog dialog = new Dialog(act, R.style.commondialog);
		View view = dialog.getLayoutInflater().inflate(R.layout.pw_magzine_search, null);
		EditText editText = (EditText) view.findViewById(R.id.fragment_home_et_search);
		ImageView clearButton = (ImageView) view.findViewById(R.id.fragment_home_iv_search_clean);
		// The clear button starts hidden. It is handed to SearchTextWatcher and
		// ClearSearchClickListener, which act on it from then on.
		clearButton.setVisibility(View.GONE);
		editText.addTextChangedListener(new SearchTextWatcher(this, clearButton));
		editText.setOnEditorActionListener(new SearchEditorActionListener(this, editText, dialog));
		clearButton.setOnClickListener(new ClearSearchClickListener(this, editText, clearButton));
		view.findViewById(R.id.fragment_home_iv_search_go).setOnClickListener(
				new SearchConfirmClickListener(this, editText, dialog));
		view.findViewById(R.id.fragment_home_tv_search_cancel).setOnClickListener(
				new DialogCancelListener(this, dialog));
		dialog.setContentView(view);
		dialog.show();
		editText.requestFocus();
		// The keyboard is raised once the dialog window is up.
		handler.postDelayed(new ShelfRefreshRunnable(this), 300L);
	}

	/**
	 * Opens the local search result list for keyword.
	 */
	final void search(EditText editText, String keyword) {
		// The keyboard is hidden first so it does not stay over the list that opens next.
		BookShelfUtils.hideSoftInput(act);
		// Mode 2 opens the detail list as a search, with the keyword as both the title and the
		// query, whereas the download list uses mode 0.
		ActivityNavigator.openBookShelfDetail(act, 2, keyword, null, keyword);
	}

	/**
	 * 删除一本：停止下载，删除数据库记录和文件，重置阅读记录
	 */
	final void handleBookmark(BookmarkBean bean, int position) {
		// The title is the key for both the download task and the database row, so the same string
		// cancels the task and deletes the row.
		downloadManager.cancelTask(bean.getTitle());
		// Type 1 also has the 图文 download under "tw" + title, and its own folder.
		if (bean.getType() == 1) {
			downloadManager.cancelTask("tw" + bean.getTitle());
		}
		offlineStore.deleteMagazine(bean.getTitle());
		try {
			// getAuthor holds a file path here, and its whole parent folder is deleted. For type
			// 1, the folder of the getSummary path is deleted as well.
			File file = new File(bean.getAuthor());
			fileHelper.deleteRecursive(file.getParent());
			if (bean.getType() == 1) {
				File file1 = new File(bean.getSummary());
				fileHelper.deleteRecursive(file1.getParent());
			}
		} catch (Exception e) {
			// A failed file deletion is only logged, so the preferences are still reset and the
			// row is still updated.
			e.printStackTrace();
		}
		adapter.selectPosition(position);
		PrefUtils.saveBoolean(act, bean.getTitle(), true);
		PrefUtils.saveInt(act, bean.getTitle(), 0);
		PrefUtils.saveArticleInt(act, bean.getTitle(), 0);
		// This redraws the list without rereading the store. The next refreshList call rereads it.
		adapter.notifyDataSetChanged();
		AppUtils.showToast(act, "删除成功");
	}
}
