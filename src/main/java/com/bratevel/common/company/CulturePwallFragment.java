/*
 * Shows the photo wall as a grid and passes a chosen entry to the host through iset, which must
 * implement PhotoWallCallback. onCreateView sets the title from arguments or the default, takes
 * the AccountManager instance, attaches the adapter, computes the text color and starts a
 * PwallLoadTask that shows a loading view. onDestroyView cancels that task.
 */
package com.bratevel.common.company;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.bratevel.common.bean.PhotoWallBean;
import com.bratevel.common.data.AccountManager;
import com.bratevel.common.util.ThemeUtil;
import com.bratevel.common.reader.fragment.BaseNewFragment;
import com.bratevel.common.reader.fragment.callback.PhotoWallCallback;
import com.bratevel.common.view.GridViewWithHeaderAndFooter;
import com.bratevel.mobileforzhydnew.reader.R;

public class CulturePwallFragment extends BaseNewFragment{

	private View rootView;  
	private GridViewWithHeaderAndFooter gridView;
	CulturePwallAdapter adapter;
	AccountManager store;
	LayoutInflater inflater;
	int textColor = 0;
	private AsyncTask loadTask;

	public CulturePwallFragment(){
		
	}
	
	/**
	 * Only textColor depends on the mode here.
	 */
	private void updateColors(Context context){
		if(ThemeUtil.isNightMode(context)){
			textColor = context.getResources().getColor(R.color.read_night_dark_color);
		}else{
			textColor = context.getResources().getColor(R.color.grey_dark_color);
		}
	}

	/** 打开照片列表 */
	void showPhotoList(PhotoWallBean bean){
		// With no host callback set, the chosen entry is dropped.
		if(iset!=null){
			((PhotoWallCallback) iset).showPhotoList(bean);
		}
	}
	
	@Override
	public void changeNight() {
		updateColors(act);
		// The title is reset to the default string, not the one from arguments, and the host is
		// then told the mode changed.
		setTopbarTitle(getResources().getString(R.string.title_culture_pwall),rootView);
		adapter.notifyDataSetChanged();
		if(iset!=null){
			iset.onNightModeChanged();
		}
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
	}

	@Override
	public void onDestroyView() {
		// Stops any running load when the view goes away.
		if(loadTask!=null){
			loadTask.cancel(true);
			loadTask = null;
		}
		super.onDestroyView();
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		rootView = inflater.inflate(R.layout.culture_fragment_pwall, null);
		String title = getResources().getString(R.string.title_culture_pwall);
		Bundle args = this.getArguments();
		if(args!=null){
			title = args.getString("title");
			setTarget(args.getInt("target"));
		}
		setTopbarTitle(title,rootView);
		store = AccountManager.getInstance(act);
		gridView = (GridViewWithHeaderAndFooter) rootView.findViewById(R.id.cultrue_pwall_gridview);
		adapter = new CulturePwallAdapter(this);
		TextView footer = new TextView(act);
		footer.setText("\n");
		gridView.addFooterView(footer);
		gridView.setAdapter(adapter);
		gridView.setStretchMode(GridViewWithHeaderAndFooter.STRETCH_COLUMN_WIDTH);
		gridView.setSelector(new ColorDrawable(android.graphics.Color.TRANSPARENT));
		// Colors are set before the first load starts.
		updateColors(act);
		this.inflater = inflater;
		loadData(true);
		return rootView;
	}

	private void loadData(boolean show){
		// Any earlier task is cancelled, so only the new one is tracked.
		if(loadTask!=null){
			loadTask.cancel(true);
		}
		loadTask = null;
		loadTask = new PwallLoadTask(this, show);
		loadTask.execute(new Void[0]);
	}
}
