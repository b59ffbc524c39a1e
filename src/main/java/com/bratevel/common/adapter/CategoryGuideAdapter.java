/*
 * Shows category entries in a RecyclerView grid. Entries whose id is in the shared selection map
 * get the theme color, a mask and a check view. addCategories seeds the selection from the
 * subscribed list and records that order in selectedIds. Taps toggle the selection through
 * GuideClickListener, and onItemMove swaps entries while dragging. getSelectedList returns the
 * selected items in display order and sets the flag that isChanged reports, so isChanged only
 * reflects a call to getSelectedList.
 */
package com.bratevel.common.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.RecyclerView.ViewHolder;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.bratevel.common.bean.CategorySubBean;
import com.bratevel.common.util.AppUtils;
import com.bratevel.common.util.DrawableResolver;
import com.bratevel.imagefacade.ImageLoaderFacade;
import com.bratevel.mobileforzhydnew.reader.R;
import com.bratevel.touch.ItemMoveListener;
import com.bratevel.touch.TouchMarker;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Grid of CategorySubBean items. selectedMap and both colors are static, so all instances share
 * them; a new adapter starts with no selection.
 */
public final class CategoryGuideAdapter extends RecyclerView.Adapter implements ItemMoveListener{
    private List items;
    private String basePath;
    private Context context;
    private LayoutInflater inflater;
    static Map<String,Boolean> selectedMap=new HashMap<String,Boolean>();
    /**
     * Ids of the subscribed list, in the order passed to addCategories; getSelectedList compares
     * the displayed selection against this order.
     */
    private List<String> selectedIds=new ArrayList<String>();
    static int selectedColor=0;
    static int defaultColor=0;
    final TouchMarker listener;
    private boolean changed=false;
	public CategoryGuideAdapter(Context context,TouchMarker listener,String basePath){
		items=new ArrayList();
		this.listener=listener;
		this.context=context;
		this.basePath=basePath;
		inflater= LayoutInflater.from(context);
		selectedMap.clear();
		selectedColor=AppUtils.getThemeColor(context);
		defaultColor=context.getResources().getColor(R.color.black);
	}
	

	/**
	 * Subscribed entries are only marked as selected and are shown only if channel also holds
	 * them. When channel is null nothing is added, subscribe is ignored, and the notify still
	 * runs.
	 */
	public final void addCategories(List channel,List subscribe){
		if(channel!=null){
			if(subscribe!=null){
				for(Object obj:subscribe){
					CategorySubBean bean=(CategorySubBean)obj;
					selectedMap.put(bean.id, true);
					selectedIds.add(bean.id);
				}
			}
			for(Object obj:channel){
				items.add(obj);
			}
		}
		notifyDataSetChanged();
	}

	@Override
	public final int getItemViewType(int position) {
		return super.getItemViewType(position);
	}

	@Override
	public final int getItemCount() {
		
		return items==null?0:items.size();
	}
	@Override
	public final ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
		View view = inflater.inflate(R.layout.list_guide_item,null);
		final GuideViewHolder holder= new GuideViewHolder(view);
		view.setOnLongClickListener(new GuideLongClickListener(CategoryGuideAdapter.this,holder));
		return holder;
	}
	@Override
	public final void onBindViewHolder(ViewHolder viewHolder, int position) {
		GuideViewHolder h=(GuideViewHolder)viewHolder;
		CategorySubBean bean=(CategorySubBean)items.get(position);
		// A bundled drawable named basePath plus the id takes priority; a result of 0 means none
		// exists, so the icon is loaded from iconUrl instead.
		int resId=DrawableResolver.getDrawableId(context, basePath+bean.id);
		// The default color is set before the selection check so a recycled holder does not keep
		// the selected color; alpha 150 of 255 makes it translucent.
		h.titleView.setBackgroundColor(defaultColor);
		h.titleView.getBackground().setAlpha(150);
		h.titleView.setText(bean.title);
		if(resId!=0){
			h.imageView.setImageResource(resId);
		}else{
			ImageLoaderFacade.displayImage(h.imageView, bean.iconUrl);
		}
		// Both branches set the mask and check visibility because holders are reused for other
		// entries.
		if(selectedMap.containsKey(bean.id)){
			h.titleView.setBackgroundColor(selectedColor);
			h.maskView.setVisibility(View.VISIBLE);
			h.okView.setVisibility(View.VISIBLE);
		}else{
			h.maskView.setVisibility(View.GONE);
			h.okView.setVisibility(View.GONE);
		}
		// A new listener on every bind ties the recycled holder to its current bean.
		h.itemView.setOnClickListener(new GuideClickListener(CategoryGuideAdapter.this,bean,h));
	}
	
	
    @Override
    public final boolean onItemMove(int fromPosition, int toPosition) {
        // Swapping items keeps the backing order equal to the on-screen order, which
        // getSelectedList relies on.
        Collections.swap(items,fromPosition,toPosition);
        notifyItemMoved(fromPosition,toPosition);
        return true;
    }


    /**
     * changed starts true when the counts differ. Otherwise the i-th selected item in display
     * order is compared with the i-th subscribed id, and i advances only for selected items.
     * Example: subscribed [a,b], user drags b ahead of a, so the first comparison is b against a
     * and changed becomes true.
     */
    public final List getSelectedList(){
    	changed=selectedIds.size()!=selectedMap.size();
    	List list=new ArrayList();
    	int i=0;
    	for(Object obj:items){
    		CategorySubBean bean=(CategorySubBean)obj;
    		if(!selectedMap.containsKey(bean.id))continue;
    		list.add(bean);
    		if(!changed){
    			String id=selectedIds.get(i);
    			if(!bean.id.equals(id)){
    				changed=true;
    			}
    		}
    		i++;
    	}
    	return list;
    }
    
    public final List getItemList(){
    	return items;
    }
    
    public final boolean isChanged(){
    	return changed;
    }

}
