/*
 * Lets a GridView show header and footer views, each taking a full row before or after the
 * adapter's items. Added views are wrapped in containers and kept in two lists. setAdapter wraps
 * the caller's adapter in a HeaderViewGridAdapter only when at least one header or footer already
 * exists, so they must be added before setAdapter. Each measure pass pushes the current column
 * count and a cached row height into that wrapper. On platforms older than the getters, the column
 * count, column width and spacings are read from GridView's private fields by reflection.
 */
package com.bratevel.common.view;

import android.annotation.TargetApi;
import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.FrameLayout;
import android.widget.GridView;
import android.widget.ListAdapter;

import java.lang.reflect.Field;
import java.util.ArrayList;

public class GridViewWithHeaderAndFooter extends GridView {
	
	public static boolean headerFooterEnabled=false;
	
	/**
	 * Holds the column count recorded by setNumColumns, and stays -1 until then. The reflection
	 * fallback in resolveNumColumns uses it only when the private field cannot be read.
	 */
	private int numColumns = -1;
	/**
	 * measureView is the item view reused as the convertView for measuring. itemHeight stays -1
	 * until an item has been measured. After that, measureRowHeight returns the cached height
	 * without measuring again, even if the adapter changes.
	 */
	private View measureView = null;
	private int itemHeight = -1;
	
	/**
	 * Both lists hold HeaderViewInfo entries and are passed to the wrapping adapter in setAdapter.
	 */
	private ArrayList headerViews=new ArrayList();
	private ArrayList footerViews=new ArrayList();

	public GridViewWithHeaderAndFooter(Context context) {
		super(context);
	}

	public GridViewWithHeaderAndFooter(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public GridViewWithHeaderAndFooter(
			Context context,
			AttributeSet attrs,
			int defStyle) {
		super(context, attrs, defStyle);
	}
	
	@TargetApi(android.os.Build.VERSION_CODES.HONEYCOMB)
	private int resolveNumColumns(){
		// GridView has no getNumColumns before Honeycomb, so the private field is read instead. If
		// reflection fails, the value from setNumColumns is used, and if setNumColumns was never
		// called, an exception is thrown.
		if(android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.HONEYCOMB){
			return super.getNumColumns();
		}else{
			try {
				Field numCols = this.getClass().getSuperclass().getDeclaredField(
						"mNumColumns");
				numCols.setAccessible(true);
				return numCols.getInt(this);
			} catch (Exception e) {
				if(numColumns == -1){
					throw new RuntimeException("Can not determine the mNumColumns"+
							" for this API platform, please call setNumColumns to set it.");
				}else{
					return numColumns;
				}
			}
		}
	}
	
	@TargetApi(android.os.Build.VERSION_CODES.JELLY_BEAN)
	private int resolveColumnWidth(){
		// Unlike resolveNumColumns, there is no fallback here: any reflection failure is rethrown
		// as an unchecked exception.
		if(android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.JELLY_BEAN){
			return super.getColumnWidth();
		}else{
			try {
				Field mColumnWidth = this.getClass().getSuperclass().getDeclaredField(
						"mColumnWidth");
				mColumnWidth.setAccessible(true);
				return mColumnWidth.getInt(this);
			} catch (NoSuchFieldException e) {
				throw new RuntimeException(e);
			} catch (IllegalAccessException e) {
				throw new RuntimeException(e);
			}
		}
	}
	
	private int measureRowHeight(){
		final int ANY_ITEM = 0;
		int rowHeight = -1;
		if(itemHeight > 0) return itemHeight;  //return cached value
		ListAdapter adapter = this.getAdapter();
		int numColumns = this.resolveNumColumns();
		// An item is measured only when the adapter has more positions than the headers and
		// footers occupy at numColumns positions each. With 2 columns, 1 header and 1 footer, the
		// count must exceed 4. Otherwise the method returns -1 and caches nothing.
		if ((adapter!=null)&&(adapter.getCount()>
		                      ((headerViews.size()+footerViews.size())*numColumns))) {
	    	int columnWidth = this.resolveColumnWidth();
	    	View itemView = getAdapter().getView(
	    			ANY_ITEM + numColumns*headerViews.size(), measureView, this);
	        AbsListView.LayoutParams p = (AbsListView.LayoutParams) itemView.getLayoutParams();
	        if (p == null) {
	            p = new AbsListView.LayoutParams(
	                    ViewGroup.LayoutParams.MATCH_PARENT,
	                    ViewGroup.LayoutParams.WRAP_CONTENT, 0);
	            itemView.setLayoutParams(p);
	        }
	        // widthSpec is passed as the height argument to measure. It combines an unspecified
	        // parent with the item's own height, while the width is fixed to the column width, so
	        // the result is the item's natural height at that width.
	        int widthSpec = getChildMeasureSpec(
	        		MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED), 0, p.height);
	        int childWidthSpec = getChildMeasureSpec(
	        		MeasureSpec.makeMeasureSpec(columnWidth, MeasureSpec.EXACTLY),
	        		0, p.width);
	        itemView.measure(childWidthSpec, widthSpec);
	        
	        measureView = itemView;
	        itemHeight = itemView.getMeasuredHeight();
	        rowHeight = itemHeight;
		}
		return rowHeight;
	}
	
	public final void addHeaderView(View v){
		ListAdapter adapter = this.getAdapter();
		// Adding a header after setAdapter works only if setAdapter already installed the wrapper,
		// which requires that a header or footer existed at that time. Otherwise this throws.
		if(adapter!=null&&!(adapter instanceof HeaderViewGridAdapter)){
			throw new IllegalStateException(
					"Cannot add header view to grid -- setAdapter has already been called.");
		}
		ViewGroup.LayoutParams lp = v.getLayoutParams();
		HeaderViewInfo data = new HeaderViewInfo();
		FrameLayout fl = new HeaderViewContainer(this, getContext());
		// The view's own layout size, if it has one, is copied onto the view as a FrameLayout
		// child and onto the container as a grid child. Without layout params, both keep their
		// defaults.
		if(lp!=null){
			v.setLayoutParams(new FrameLayout.LayoutParams(lp.width, lp.height));
			fl.setLayoutParams(new AbsListView.LayoutParams(lp.width,lp.height));
		}
		fl.addView(v);
		data.view = v;
		data.container = fl;
		data.data = null;
		data.isHeader = true;
		headerViews.add(data);
		
		// Tells the wrapper that is already installed to rebuild, so the new header appears.
		if(adapter!=null){
			((HeaderViewGridAdapter)adapter).refresh();
		}
	}
	
	/**
	 * Same rules as addHeaderView; the view gets a full row after the items.
	 */
	public final void addFooterView(View v){
		ListAdapter adapter = this.getAdapter();
		if(adapter!=null&&!(adapter instanceof HeaderViewGridAdapter)){
			throw new IllegalStateException(
					"Cannot add footer view to grid -- setAdapter has already been called.");
		}
		ViewGroup.LayoutParams lp = v.getLayoutParams();
		HeaderViewInfo data = new HeaderViewInfo();
		FrameLayout fl = new HeaderViewContainer(this, getContext());
		if(lp!=null){
			v.setLayoutParams(new FrameLayout.LayoutParams(lp.width, lp.height));
			fl.setLayoutParams(new AbsListView.LayoutParams(lp.width,lp.height));
		}
		fl.addView(v);
		data.view = v;
		data.container = fl;
		data.data = null;
		data.isHeader = false;
		footerViews.add(data);
		
		if(adapter!=null){
			((HeaderViewGridAdapter)adapter).refresh();
		}
	}
	
	@Override
	@TargetApi(android.os.Build.VERSION_CODES.JELLY_BEAN)
	public int getHorizontalSpacing() {
		int hs = 0;
		// Any reflection failure is swallowed, and 0 is returned as the spacing.
		try {
			if(android.os.Build.VERSION.SDK_INT < android.os.Build.VERSION_CODES.JELLY_BEAN){
				Field hSpace = this.getClass().getSuperclass().getDeclaredField(
						"mHorizontalSpacing");
				hSpace.setAccessible(true);
				hs = hSpace.getInt(this);
			}else{
				hs = super.getHorizontalSpacing();
			}
		} catch (Exception e) {
			
		}
		return hs;
	}
	
	@Override
	@TargetApi(android.os.Build.VERSION_CODES.JELLY_BEAN)
	public int getVerticalSpacing() {
		int vs = 0;
		// Uses the same approach as getHorizontalSpacing, but for the vertical spacing. It also
		// returns 0 on failure.
		try {
			if(android.os.Build.VERSION.SDK_INT < android.os.Build.VERSION_CODES.JELLY_BEAN){
				Field vSpace = this.getClass().getSuperclass().getDeclaredField(
						"mVerticalSpacing");
				vSpace.setAccessible(true);
				vs = vSpace.getInt(this);
			}else{
				vs = super.getVerticalSpacing();
			}
		} catch (Exception e) {
			
		}
		return vs;
	}
	
	@Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // Releases the reused measurement view on detach. itemHeight stays cached.
        measureView = null;
    }
	
	@Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		// super.onMeasure runs first so that the column count resolved during measurement is
		// current before it is pushed into the wrapper together with the row height.
		super.onMeasure(widthMeasureSpec, heightMeasureSpec);
		ListAdapter adapter = this.getAdapter();
		if(adapter!=null&&(adapter instanceof HeaderViewGridAdapter)){
			((HeaderViewGridAdapter)adapter).setNumColumns(resolveNumColumns());
			((HeaderViewGridAdapter)adapter).setItemHeight(measureRowHeight());
		}
	}
	
	@Override
	public void setAdapter(ListAdapter adapter) {
		if(headerViews.size()>0||footerViews.size()>0){
			HeaderViewGridAdapter wAdapter = new HeaderViewGridAdapter(headerViews, footerViews, adapter);
			int numColumns = this.resolveNumColumns();
			// Counts of 1 or less are not passed on here. onMeasure pushes the resolved count on
			// every pass.
			if(numColumns>1){
				wAdapter.setNumColumns(numColumns);
			}
			// The row height may be -1 when no item can be measured yet; onMeasure computes it
			// again later.
			wAdapter.setItemHeight(measureRowHeight());
			super.setAdapter(wAdapter);
		}else{
			super.setAdapter(adapter);
		}
	}

	/**
	 * Clipping requests are ignored, so the grid keeps its current clipping setting.
	 */
	@Override
	public void setClipChildren(boolean clipChildren) {}

	@Override
    public void setNumColumns(int numColumns) {
        super.setNumColumns(numColumns);
        // Stored for the reflection fallback in resolveNumColumns, and forwarded to the wrapper
        // when one is installed.
        this.numColumns = numColumns;
        ListAdapter adapter = this.getAdapter();
        if(adapter!=null&&(adapter instanceof HeaderViewGridAdapter)){
        	((HeaderViewGridAdapter)adapter).setNumColumns(numColumns);
        }
    }
}
