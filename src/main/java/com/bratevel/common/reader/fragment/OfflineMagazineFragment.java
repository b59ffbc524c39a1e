/*
 * Shows offline magazines in a swipe-menu list in one of three modes, chosen by listType through
 * setSourceArgs. Mode 1 lists magazines under categoryName, mode 2 lists search results for
 * sourceName, and any other value lists downloads. initView picks the adapter and header controls
 * for the mode, and refreshList queries UserMagazineDao for the same mode and binds the rows. A
 * DownloadProgressListener is registered with DownloadManager while the fragment is resumed or
 * shown, and removed when it is paused or hidden. deleteItem stops the downloads for an entry,
 * removes its database row and files, and resets its per-title preferences.
 */
package com.bratevel.common.reader.fragment;

import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.bratevel.common.adapter.BaseListAdapter;
import com.bratevel.common.adapter.BookListAdapter;
import com.bratevel.common.adapter.OfflineListAdapter;
import com.bratevel.common.bean.BookmarkBean;
import com.bratevel.common.db.UserMagazineDao;
import com.bratevel.common.download.DownloadManager;
import com.bratevel.common.file.FileUtils;
import com.bratevel.common.util.AppUtils;
import com.bratevel.mobileforzhydnew.reader.R;
import com.bratevel.special.swipemenulistview.SwipeMenuListener;
import com.bratevel.special.swipemenulistview.SwipeMenuListView;
import com.bratevel.view.mupdf.PrefUtils;

import java.io.File;
import java.util.List;

public class OfflineMagazineFragment extends BaseNewFragment implements SwipeMenuListener {

	// 传递参数
	private int listType = 0;// 0:下载列表  1:书籍下杂志列表  2:搜索列表
	private String title;// 标题
	private String categoryName;// 书籍id
	private String sourceName; // 搜索关键词

	// 视图
	private View topBar;
	private TextView startAllText;
	private TextView pauseAllText;
	private TextView titleText;
	private ImageView backIcon;// 返回按钮
	private TextView emptyText;
	private SwipeMenuListView listView;

	// 适配器
	BaseListAdapter adapter;
	// 数据源
	private List items;

	// 处理数据库的工具类
	private UserMagazineDao offlineStore;
	// 下载管理器
	DownloadManager downloadManager;
	// 下载进度刷新监听
	private DownloadProgressListener downloadListener;

	// 文件操作工具
	private FileUtils fileHelper;

	// 按钮事件处理器
	View.OnClickListener clickListener = new OfflineClickListener(this);
	
	public Handler handler=new Handler();
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// These shared instances are fetched in onCreate, before initView passes them to the
		// adapters.
		downloadManager = DownloadManager.getInstance();
		downloadListener = new DownloadProgressListener(this);
		offlineStore = UserMagazineDao.getInstance();
		fileHelper = new FileUtils();
	}

	@Override
	public View getView(LayoutInflater inflater) {
		return inflater.inflate(R.layout.fragment_offlinemagazine_list, null);
	}

	@Override
	public void initView() { 
		
		topBar = (View) findView(R.id.ft_offline_topbar_rl);
		startAllText = (TextView) findView(R.id.ft_offline_all_start);
		pauseAllText = (TextView) findView(R.id.ft_offline_all_pause);
		titleText = (TextView) findView(R.id.ft_offline_all_title);
		backIcon = (ImageView) findView(R.id.ft_offline_topbar_iv_back);
		topBar.setBackgroundColor(AppUtils.getThemeColor(getActivity()));
		
		emptyText = (TextView) findView(R.id.ft_offline_tv_empty);
		startAllText.setOnClickListener(clickListener);
		pauseAllText.setOnClickListener(clickListener);
		backIcon.setOnClickListener(clickListener);
		listView = (SwipeMenuListView) findView(R.id.ft_offline_swlv);

		OfflineMenuCreator creator = new OfflineMenuCreator(this);

		// Adapter
		switch (listType) {
		// default is written first but still catches every value except 1 and 2; refreshList and
		// the header switch below follow the same rule.
		default:// 下载列表
			adapter = new OfflineListAdapter(act, downloadManager, offlineStore, listView);
			break;
		case 1:// 书籍下载列表
			adapter = new BookListAdapter(act, listView, downloadManager, offlineStore);
			break;
		case 2:// 搜索列表
			adapter = new BookListAdapter(act, listView, downloadManager, offlineStore);
			break;
		}
		listView.setSwipeMenuListener(this);
		listView.setAdapter(adapter);
		listView.setMenuCreator(creator);
		listView.setOnMenuItemClickListener(new OfflineMenuItemClickListener(this));
		
		switch (listType) {
		default:
			startAllText.setVisibility(View.VISIBLE);
			pauseAllText.setVisibility(View.VISIBLE);
			titleText.setVisibility(View.GONE);
			break;
		case 1:
			startAllText.setVisibility(View.GONE);
			pauseAllText.setVisibility(View.GONE);
			titleText.setVisibility(View.VISIBLE);
			titleText.setText(title);
			break;
		case 2:
			startAllText.setVisibility(View.GONE);
			pauseAllText.setVisibility(View.GONE);
			titleText.setVisibility(View.VISIBLE);
			titleText.setText(sourceName);
			break;
		}
	}

	@Override
	public void initData() {
	}

	@Override
	public void onHiddenChanged(boolean hidden) {
		super.onHiddenChanged(hidden);
		// Showing the fragment again reloads the list before adding the callback back; hiding it
		// only removes the callback, just as onPause does.
		if (hidden) {
			downloadManager.removeCallback(downloadListener);
		} else {
			refreshList();
			downloadManager.addCallback(downloadListener);
		}
	}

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
	 * 刷新列表
	 */
	final void refreshList() {
		// 重新读取全部数据
		switch (listType) {
		default:
			items = offlineStore.getDownloadedMagazines();
			break;
		case 1:
			items = offlineStore.getMagazinesBySuperId(categoryName);
			break;
		case 2:
			items = offlineStore.searchMagazines(sourceName);
			break;
		}
		// 刷新显示
		adapter.bindList(items, emptyText);
	}

	/**
	 * Call this before initView. listType picks the adapter and header there and the DAO query in
	 * refreshList, while title is shown in mode 1 and sourceName in mode 2.
	 */
	public final void setSourceArgs(int listType, String title, String categoryName, String sourceName) {
		this.listType = listType;
		this.title = title;
		this.categoryName = categoryName;
		this.sourceName = sourceName;		
	}

	@Override
	public void changeNight() {
		if (adapter != null)
			adapter.reload();
	}
	
	protected final void deleteItem(BookmarkBean bean, int position) {
		// 删除一个条目，包括数据库和文件
		// 停止下载任务
		downloadManager.cancelTask(bean.getTitle());
		
		// Type 1 entries have a second task keyed "tw" plus the title; for title "abc", both "abc"
		// and "twabc" are cancelled.
		if(bean.getType() == 1){
			downloadManager.cancelTask("tw"+bean.getTitle());
		}
		
		offlineStore.deleteMagazine(bean.getTitle());
		// Deletes the parent directory of the path from getAuthor(), and for type 1 also that of
		// getSummary(). Any exception is printed and swallowed, so the adapter and preference
		// updates below still run.
		try{
			File file=new File(bean.getAuthor());
			fileHelper.deleteRecursive(file.getParent());
			
			if(bean.getType() == 1){
				File file1=new File(bean.getSummary());
				fileHelper.deleteRecursive(file1.getParent());
			}
		}catch (Exception e) {
			e.printStackTrace();
		}
		// The deleted row's index goes to the adapter, and notifyDataSetChanged then redraws;
		// items is not re-queried here.
		adapter.selectPosition(position);
		// Preferences keyed by the title are reset: one boolean to true and two ints to 0.
		PrefUtils.saveBoolean(act, bean.getTitle(), true);
		PrefUtils.saveInt(act, bean.getTitle(), 0);
		PrefUtils.saveArticleInt(act, bean.getTitle(), 0);
		adapter.notifyDataSetChanged();
		
	}
}
