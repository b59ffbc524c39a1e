/*
 * Screen for one item: it shows the header fields (title, time range, place, intro, picture) and a
 * pager holding a text tab and a comment tab. setValue supplies aid, initView finds the views, and
 * initData posts a delayed start that leads to loadTask and ActDetailLoadTask. That task ends in
 * setData, which fills the header, attaches the pager adapter and tab strip, and may start a
 * per-page image preload. Clicks on the address open a map when coordinates are known, and the
 * comment button opens the send menu. AppState static fields carry aid and target to the gallery,
 * send and video screens.
 */
package com.bratevel.common.reader.fragment;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.bratevel.common.account.ArticleHtmlBuilder;
import com.bratevel.common.account.DataRepository;
import com.bratevel.common.bean.ArticleBean2;
import com.bratevel.common.bean.ConfigBean;
import com.bratevel.common.bean.ListItemSubMediaBean;
import com.bratevel.common.company.view.DragTopScrollView;
import com.bratevel.common.reader.MapActivity;
import com.bratevel.common.task.TaskExecutor;
import com.bratevel.common.util.ActivityNavigator;
import com.bratevel.common.util.AppPrefs;
import com.bratevel.common.util.AppState;
import com.bratevel.common.util.AppUtils;
import com.bratevel.common.util.LoadingDialog;
import com.bratevel.common.view.MyNormalTextView;
import com.bratevel.common.view.PagerSlidingTabStrip;
import com.bratevel.imagefacade.ImageLoaderFacade;
import com.bratevel.media.popup.ActionMenu;
import com.bratevel.mobileforzhydnew.reader.R;

import java.text.ParsePosition;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;
import java.util.Map;

@SuppressLint("ValidFragment")
public class ActDetailFragment extends BaseNewFragment implements
        View.OnClickListener {

    @Override
    public void clickBack() {
    	
    	act.finish();
    }
    
    DataRepository repository;
    public List ibLists = null;
    /**
     * setValue sets this to 4.
     */
    int flag = 0;
    String cid = null;
    ViewPager pager;
    String aid;
    ArticleHtmlBuilder htmlBuilder;
    
    private ActionMenu sendMenu;
    
    boolean isNight = false;
    
    
    /**
     * Keyed by page. A non-null value is a running PicPreloadRunnable; null means no preload is in
     * progress for that page.
     */
    private SparseArray allPicMap = new SparseArray();

    AsyncTask detailTask;

    
    
    int currPage;
    
	/**
	 * Cancels with interruption and always drops the reference.
	 */
	final void cancelTask() {
		if (detailTask != null) {
			detailTask.cancel(true);
		}
		detailTask = null;
	}
    
	/**
	 * Stores null instead of removing the key, so the key stays in the map and loadAllPic will
	 * start a new preload for that page next time.
	 */
	private void deprecatedAllPicTask(final int page) {
		PicPreloadRunnable v = (PicPreloadRunnable) allPicMap.get(page);
		if (v != null) {
			v.cancel();
		}
		allPicMap.put(page, null);
	}
	
	/**
	 * Picks the shortest form for the span. Same day and same hour gives only the year, month and
	 * day. Same day with a start hour of 9 and an end hour of 17 adds "9时 - 17时". Same month lists
	 * both days, same year lists both month-day pairs, and different years joins the raw strings
	 * with " 到 ".
	 */
	private String formatTime(String sTime, String eTime) {
		try {
			Date start = strToDateLong(sTime);
			Date end = strToDateLong(eTime);
			// The deprecated Date getters read local-time fields: getYear is years since 1900 and
			// getMonth is zero-based, hence the +1900 and +1.
			if (start.getYear() == end.getYear()
					&& start.getMonth() == end.getMonth()
					&& start.getDate() == end.getDate()) {
				if (start.getHours() == end.getHours()) {
					return (start.getYear() + 1900) + "年"
							+ (start.getMonth() + 1) + "月" + start.getDate()
							+ "日  ";
				} else {
					return (start.getYear() + 1900) + "年"
							+ (start.getMonth() + 1) + "月" + start.getDate()
							+ "日  " + start.getHours() + "时 - "
							+ end.getHours() + "时";
				}
			} else if (start.getYear() == end.getYear()
					&& start.getMonth() == end.getMonth()) {
				return (start.getYear() + 1900) + "年"
						+ (start.getMonth() + 1) + "月  " + start.getDate()
						+ "日  - " + end.getDate() + "日 ";
			} else if (start.getYear() == end.getYear()) {
				return (start.getYear() + 1900) + "年  "
						+ (start.getMonth() + 1) + "月" + start.getDate()
						+ "日  - " + (end.getMonth() + 1) + "月" + end.getDate()
						+ "日 ";
			} else {
				return sTime + " 到 " + eTime;
			}
		} catch (Exception e) {
			return sTime + " 到 " + eTime;
		}
	}
	
	
	/**
	 * Returns the URL of the first media entry, or null when the list is null or empty.
	 */
	private String getBitmapUrl(ArticleBean2 cb) {
		List subs = cb.mediaList;
		if (subs == null || subs.size() == 0) {
			return null;
		} else {
			ListItemSubMediaBean b = (ListItemSubMediaBean) subs.get(0);
			return b.url;
		}
	}
	
    
    private void initPw() {
		// A new menu is built on every call, so each showing gets a fresh ActionMenu.
		sendMenu = new ActionMenu(act, new SendMenuListener(this));
	}
    
    private void loadAllPic(final int page, final Map map) {
		PicPreloadRunnable r = (PicPreloadRunnable) allPicMap.get(page);
		// A page gets at most one preload while its map entry is non-null.
		if (r == null) {
			PicPreloadRunnable v = new PicPreloadRunnable(this, map, page);
			TaskExecutor.execute(v);
			allPicMap.put(page, v);
		}

	}
    /**
     * Clears the page's entry, which also cancels the runnable if it is still held.
     */
    final void loadAllPicComplete(final int page) {
		deprecatedAllPicTask(page);
	}
    
    private AsyncTask loadTask(String cid, String aid, int page, boolean clearOld) {
		cancelTask();
		// Only aid and clearOld are handed to ActDetailLoadTask.
		return new ActDetailLoadTask(this, aid, clearOld);
	}

	final void loadTask(final int pageSize, final boolean clearOld) {
		// pageSize is passed into the page parameter of the private overload.
		detailTask = loadTask(cid, aid, pageSize, clearOld);
		detailTask.execute(new Void[0]);
	}

    
    private LoadingDialog loadingDialog;
    
    LoadingDialog loadPw;
    private MyNormalTextView introTv;
    
    private ImageView picIv;
    
    DragTopScrollView dragLayout;
    
    Handler myHandler = new Handler();

    /**
     * A null bean does nothing, and a status other than 1 only shows the bean's message. On
     * success the header is filled, then the adapter gets the data before pager.setAdapter,
     * because the pager's first getItem reads data.content.
     */
    final void setData(final String eid, final ConfigBean data) {
    	if (data != null) {
    		if (data.status != 1) {
    			AppUtils.showToast(act, data.message);
    		} else{
    			String addressStr = null;
    			// Without a location, latitude and longitude keep their earlier values and the
    			// address text is set to null.
    			if (data.detail.location != null) {
					latitude = data.detail.location.latitude;
					longitude = data.detail.location.longitude;
    				addressStr = "地点："+data.detail.location.address;
    			}
    			String timeStr = "时间："+formatTime(data.detail.startTime,data.detail.endTime);
    			
    			addressTv.setText(addressStr);
    			timeTv.setText(timeStr);
    			titleTv.setText(data.detail.title);
    			if (!TextUtils.isEmpty(data.detail.intro)) {
					introTv.setText(data.detail.intro);
    			}else {
					introTv.setVisibility(View.GONE);
				}
    			
    			if (data.detail.pictures != null && data.detail.pictures.size() > 0) {
    				ImageLoaderFacade.displayImageWithSecondaryDefault(picIv, data.detail.pictures.get(0).url);
				}else {
					picIv.setVisibility(View.GONE);
				}
    			
    			adapter.setData(data);
    			// The comment tab title changes only for a positive count; otherwise it keeps its
    			// current text.
    			if (data.detail.commentCount > 0) {
					adapter.setCommentCount(data.detail.commentCount);
    			}
    			pager.setAdapter(adapter);
    			tabs.setViewPager(pager, new TabPageChangeListener(this));
    			// Starts a preload for currPage only when the bean carries a non-empty image map.
    			if (data.imageMap != null && data.imageMap.size() > 0) {
					loadAllPic(currPage, data.imageMap);
    			}
    		}
		}
	}
    
    private void setNightStyle() {
        // The read-mode preference selects the dark or the light palette for the pager, tabs,
        // title and time text.
        if (AppPrefs.isReadModel(getActivity()))
        {
        	pager.setBackgroundColor(getResources().getColor(
                    R.color.read_night_bg_black));
        	tabs.setBackgroundColor(getResources().getColor(
                    R.color.black));
        	titleTv.setTextColor(getResources().getColor(
        			R.color.read_night_dark_color));
        	timeTv.setTextColor(getResources().getColor(
        			R.color.read_night));
        } else {
        	pager.setBackgroundColor(getResources().getColor(R.color.white));
        	tabs.setBackgroundColor(getResources().getColor(
                    R.color.grey_bg_light_color));
        	titleTv.setTextColor(getResources().getColor(
        			R.color.black));
        	timeTv.setTextColor(getResources().getColor(
        			R.color.grey_normal_color));
        }
    }
    
    final void slidingTop() {
    }
    
    final void showSendPw() {
		initPw();
		sendMenu.show();
	}


    PagerSlidingTabStrip tabs;
    
    
    ActDetailFragment$MyPagerAdapter adapter;
    
    ActDetailCommentFragment mActDetailCommentFragment;
    
    ActDetailTextFragment mActDetailTextFragment;

	/**
	 * Parsing with a ParsePosition returns null instead of throwing on text it cannot read;
	 * formatTime's catch turns any resulting exception into its fallback.
	 */
	public static Date strToDateLong(String strDate) {  
	    SimpleDateFormat formatter = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");  
	    ParsePosition pos = new ParsePosition(0);  
	    Date strtodate = formatter.parse(strDate, pos);  
	    System.out.println((strtodate.getYear()+1900) + " " + strtodate.getMonth() + " " + strtodate.getDate());
	    return strtodate;  
	  
	}

    
    @Override
    public void changeNight() {
    	setNightStyle();
    }
    
	@Override
	public View getView(LayoutInflater inflater) {
		View view=inflater.inflate(R.layout.fragment_act_detail, null);
		return view;
	}
	
	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Reloads comments on any result. mActDetailCommentFragment is set only once the pager has
		// requested page 1.
		mActDetailCommentFragment.refresh();
	}
	
	
	public void setValue(String value) {
        // aid must be set here before initData's delayed load runs, since every load uses it.
        flag = 4;
        currPage = 0;
        aid = value;
    }




    public void goPicture() {
    	// Publishes target, a count of 1 and aid through AppState static fields before opening the
    	// gallery; the send and video variants do the same.
    	AppState.fontScale = target;
        AppState.downloadCount = 1;
        AppState.currentPath = aid;
        ActivityNavigator.openGallery(act);
    }

    public void goSendText() {
        AppState.fontScale = target;
        AppState.downloadCount = 1;
        AppState.currentPath = aid;
        ActivityNavigator.openSend(act);
    }

	public void goVideo() {
        AppState.fontScale = target;
        AppState.downloadCount = 1;
        AppState.currentPath = aid;
        ActivityNavigator.openVideo(act);
    }
	
	
	@Override
    public void initData() {
        loadPw = new LoadingDialog(act);
        // The first load starts 360 ms after initData rather than at once.
        new Handler().postDelayed(new InitLoadRunnable(this), 360);

    }
	
	@Override
	public void initView() {
	    dragLayout = (DragTopScrollView) findView(R.id.drag_layout);
	    dragLayout.setScrollListener(new DragScrollListener(this));
	    
	    tabs = (PagerSlidingTabStrip) findView(R.id.fg_information_tabs);
		tabs.enableExpandTabs();
		int sColor = AppUtils.getThemeColor(act);
		// Both tab colors come from the same theme color.
		int uColor = AppUtils.getThemeColor(act);
		tabs.setTabColors(sColor, uColor);
	    pager = (ViewPager) findView(R.id.fg_information_viewpage);
	    
	    // The adapter is created here but attached to the pager only in setData, once data exists.
	    adapter = new ActDetailFragment$MyPagerAdapter(this, getChildFragmentManager());
	    repository = DataRepository.getInstance(getActivity());
	    htmlBuilder = new ArticleHtmlBuilder(act);
	    loadingDialog = new LoadingDialog(getActivity());
	    
	    setTopbarTitle(getResources().getString(R.string.title_category));
	    ibLists = AppState.listCache;
        cid = AppPrefs.getCompanyEId(act);
	    
        picIv = (ImageView) findView(R.id.act_detail_pic);
        addressLayout = (RelativeLayout) findView(R.id.act_detail_adress_layout);
        addressLayout.setOnClickListener(this);
         addressTv = (MyNormalTextView) findView(R.id.act_detail_adress_tv);
         timeTv = (MyNormalTextView) findView(R.id.act_detail_time_tv);
         titleTv = (MyNormalTextView) findView(R.id.act_detail_title_tv);
         introTv = (MyNormalTextView) findView(R.id.act_detail_intro_tv); 
        
         
         submitCommentTv = (MyNormalTextView) findView(R.id.act_detail_submit_comment);
         submitCommentTv.setBackgroundColor(AppUtils.getThemeColor(act));
         submitCommentTv.setOnClickListener(this);
         
         setNightStyle();
	}

	@Override
	public void onSaveInstanceState(Bundle outState) {
	    
	}
	
	@Override
	public void setUserVisibleHint(boolean isVisibleToUser) {
	    super.setUserVisibleHint(isVisibleToUser);
	}


    @Override
    public void onClick(View v) {
    	switch (v.getId()) {
		case R.id.act_detail_adress_layout:
			// A coordinate of 0 is treated as unknown, so no map opens until a location has been
			// loaded.
			if (latitude !=0 && longitude !=0) {
				Intent intentMap = new Intent(act, MapActivity.class);
				intentMap.putExtra("latitude", latitude);
				intentMap.putExtra("longitude", longitude);
				act.startActivity(intentMap);
			}
			break;
		case R.id.act_detail_submit_comment:
			// 发表评论
			if (TextUtils.isEmpty(AppPrefs.getRealname(act))) {
				AppUtils.showToastByResId(act, R.string.tip_add_company_card_info);
				ActivityNavigator.openLookNameCard(act,null);
			}else {
				showSendPw();
			}
			break;
		default:
			break;
		}
		
	}

    @Override
    public void onDestroy() {
        cancelTask();
        // deprecatedAllPicTask only overwrites existing keys with null, so the map size and keyAt
        // order stay fixed during this loop.
        for (int i = 0; i < allPicMap.size(); i++) deprecatedAllPicTask(allPicMap.keyAt(i));
        super.onDestroy();
    }

    @Override
    public void onDetach() {
        super.onDetach();
        cancelTask();
        if (loadingDialog != null) {
            loadingDialog.dismiss();
        }
        loadingDialog = null;
        // The views and adapter are dropped after detach, so setData must not run later.
        pager = null;
        tabs = null;
        adapter = null;
    }

    private MyNormalTextView addressTv;
    private MyNormalTextView titleTv;
    private MyNormalTextView timeTv;
    private MyNormalTextView submitCommentTv;
    private RelativeLayout addressLayout;
    
    /**
     * Zero doubles as "no location" for the address click.
     */
    private double latitude = 0;
    private double longitude = 0;
}
