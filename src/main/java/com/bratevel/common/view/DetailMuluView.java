/*
 * Lists the titles of up to three articles from a SubjectInfo as inflated rows, tinted according
 * to the reading-mode preference, and opens the reader when a row is tapped. setData rebuilds the
 * rows and stores the data, the expanded flag and the catalog id, which refresh and openItem reuse
 * later. Each row's click listener carries its index back into openItem, which puts an article
 * list into AppState.listCache before navigating.
 */
package com.bratevel.common.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bratevel.common.bean.ArticleBean2;
import com.bratevel.common.bean.SubjectInfo;
import com.bratevel.common.util.ActivityNavigator;
import com.bratevel.common.util.AppPrefs;
import com.bratevel.common.util.AppState;
import com.bratevel.mobileforzhydnew.reader.R;

import java.util.ArrayList;
import java.util.List;

public class DetailMuluView extends LinearLayout{
	
	private LayoutInflater inflater;
	
	private SubjectInfo data;
	private boolean expanded;
	private String catalogId;
	
	public DetailMuluView(Context context) {
		super(context);
		initInflater();
	}

	public DetailMuluView(Context context, AttributeSet attrs) {
		super(context, attrs);
		initInflater();
	}
	
	private void initInflater(){
		inflater=LayoutInflater.from(getContext());
	}
	
	/**
	 * Rebuilds the rows from the stored state, for example after the reading mode changes. It does
	 * nothing until setData has stored non-null data and a non-null catalog id.
	 */
	public final void refresh(){
		if(data!=null&&catalogId!=null){
			setData(data, expanded, catalogId);
		}
	}
	
	protected final void openItem(int position){
		if(data!=null){
			List<ArticleBean2> list;
			if(expanded){
				list=data.items;
			}else{
				// When collapsed, the reader gets only the items that have rows, capped at three.
				// With 5 items, it receives items 0 to 2.
				int length=data.items.size()>3?3:data.items.size();
				list=new ArrayList<ArticleBean2>();
				for(int i=0;i<length;i++){
					list.add((ArticleBean2) data.items.get(i));
				}
			}
			// The navigation call passes only a position and a catalog id, so the list itself
			// travels through this shared cache and must be set first.
			AppState.listCache=list;
			ActivityNavigator.openNewReaderByMag(getContext(), position, catalogId, null);
		}
	}
	
	public final void setData(SubjectInfo data2,boolean expanded,String catalogId){
		// Old rows are removed first, and the state is stored even when the data is null, so a
		// later refresh or openItem sees the new values.
		this.removeAllViews();
		this.data=data2;
		this.expanded=expanded;
		this.catalogId=catalogId;
		if(data2==null||data2.items==null) return ;
		// Rows are built for at most three items, whatever the expanded flag says. For example, 5
		// items give 3 rows and 2 items give 2 rows.
		int length=data2.items.size()>3?3:data2.items.size();
		for(int i=0;i<length;i++){
			View view= inflater.inflate(R.layout.item_magzine_detail_mulu, null);
			String title=((ArticleBean2) data2.items.get(i)).title;
			TextView tv = (TextView) view.findViewById(R.id.item_magzine_detail_mulu_tv);
			if(AppPrefs.isReadModel(getContext())){
				tv.setTextColor(getResources().getColor(R.color.grey_line_color));
			}else{
				tv.setTextColor(getResources().getColor(R.color.grey_dark_color));
			}
			tv.setText(title);
			view.setOnClickListener(new DetailMuluItemClickListener(this, i));
			addView(view);
		}
	}
}
