/*
 * Renders ArticleBean2 rows in a ListView, choosing one of six layouts from each bean's showType.
 * Colors are fixed once in the constructor from the read-mode preference. getView inflates or
 * reuses a row, resets the parts a previous bind may have changed, fills in text, pictures and one
 * badge, then installs a click handler. A tap records the article id, redraws so its title turns
 * light grey, and calls the subclass's onItemClick. setItems swaps the backing list, and the
 * tapped ids live as long as this adapter.
 */
package com.bratevel.common.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.bratevel.common.bean.ArticleBean2;
import com.bratevel.common.bean.ListItemSubMediaBean;
import com.bratevel.common.util.AppPrefs;
import com.bratevel.common.util.AppUtils;
import com.bratevel.imagefacade.ImageLoaderFacade;
import com.bratevel.mobileforzhydnew.reader.R;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public abstract class ListInfoAdapter extends BaseAdapter{
	/**
	 * Article ids tapped in this adapter; only the keys are read. Ids are added on click and never
	 * removed here, so those titles stay light grey across rebinds and setItems calls.
	 */
	private Map selectedMap = new HashMap();
	private String imageBaseUrl;
	private LayoutInflater inflater;
	/**
	 * Null until setItems; getCount reports 0 until then. Every element must be an ArticleBean2.
	 */
	private List items;
	/**
	 * These colors are resolved once, so a change of read mode takes effect only in a new adapter.
	 */
	private int textColor=0;
	private int lightGreyColor=0;
	private int lineColor=0;
	private int redColor=0;
	public ListInfoAdapter(Context context, String imageBaseUrl) {
		this.imageBaseUrl = imageBaseUrl;
		inflater = LayoutInflater.from(context);
		// In read mode the night line and text colors are used, otherwise the day ones; the light
		// grey is the same resource in both branches.
		if(AppPrefs.isReadModel(context)){
			lineColor=context.getResources().getColor(R.color.read_nigh_line);
			textColor=context.getResources().getColor(R.color.read_night);
			lightGreyColor=context.getResources().getColor(R.color.grey_light_color);
		}else{
			lineColor=context.getResources().getColor(R.color.read_day_line);
			textColor=context.getResources().getColor(R.color.grey_dark_color);
			lightGreyColor=context.getResources().getColor(R.color.grey_light_color);
		}
		redColor=context.getResources().getColor(R.color.common_red_color);
	}
	
	/**
	 * Unchecked cast, so a non-ArticleBean2 element throws ClassCastException, and a position
	 * outside the list throws from List.get.
	 */
	private ArticleBean2 getItemBean(int position){
		return (ArticleBean2)items.get(position);
	}
	/**
	 * 构造图片url
	 */
	private String buildImageUrl(String url){
		return AppUtils.getFileUrl(imageBaseUrl, url);
	}
	
	/**
	 * Keeps the caller's list reference and refreshes; later edits to that list appear only after
	 * another notify.
	 */
	public final void setItems(List items){
		this.items=items;
		notifyDataSetChanged();
	}

	@Override
	public int getCount() {
		
		return items==null?0:items.size();
	}

	@Override
	public Object getItem(int position) {
		
		return getItemBean(position);
	}

	@Override
	public long getItemId(int position) {
		
		// Every row reports id 0.
		return 0;
	}
	@Override
	public int getViewTypeCount() {
		// Ten types cover the values 0 to 9 that showType-1 can give; ListView needs each type to
		// be below this count. Layouts exist for types 0 to 4 and 9.
		return 10;
	}
	@Override
	public int getItemViewType(int position) {
		// showType is one-based: showType 1 gives type 0 (no picture) and showType 10 gives type 9
		// (title only). It must lie between 1 and 10.
		return (getItemBean(position).showType-1);
	}
	
	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		// A non-null convertView comes from a row of the same view type, so its tag holds a holder
		// built for this layout.
		View returnView=convertView;
		int type=getItemViewType(position);
		// Only the holder matching type is assigned; the others stay null.
		ListItemViewHolder holder0=null;
		ListItemViewHolder holderLeft=null;
		ListItemViewHolder holderRight=null;
		ListItemViewHolder holderBottom=null;
		ListItemViewHolder holderThree=null;
		ListItemViewHolder holderTitle=null;
		// New row: inflate the layout for this type, look up its children once, and store the
		// holder as the row's tag.
		if(convertView==null){
			switch(type){
			case 9:
				holderTitle=new ListItemViewHolder(this);
				returnView=inflater.inflate(R.layout.list_info_item_img_only_title,null);
				holderTitle.titleView=(TextView) returnView.findViewById(R.id.list_info_item_tv_title);
				holderTitle.lineView=returnView.findViewById(R.id.list_info_item_line_bottom);
				returnView.setTag(holderTitle);
				break;
			case 1:
				holderLeft=new ListItemViewHolder(this);
				returnView=inflater.inflate(R.layout.list_info_item_img_left,null);
				returnView.setTag(holderLeft);
				holderLeft.tagView=(TextView) returnView.findViewById(R.id.list_info_item_tv_tag);
				holderLeft.titleView=(TextView) returnView.findViewById(R.id.list_info_item_tv_title);
				holderLeft.sourceView=(TextView) returnView.findViewById(R.id.list_info_item_tv_source);
				// Only the picture views that this layout contains are looked up.
				holderLeft.leftPicView=(ImageView) returnView.findViewById(R.id.list_info_item_pic_left);
				holderLeft.sourceTagView=(TextView) returnView.findViewById(R.id.list_info_item_tv_source_tag);
				holderLeft.lineView=returnView.findViewById(R.id.list_info_item_line_bottom);
				break;
			case 2:
				holderRight=new ListItemViewHolder(this);
				returnView=inflater.inflate(R.layout.list_info_item_img_right,null);
				returnView.setTag(holderRight);
				holderRight.tagView=(TextView) returnView.findViewById(R.id.list_info_item_tv_tag);
				holderRight.titleView=(TextView) returnView.findViewById(R.id.list_info_item_tv_title);
				holderRight.sourceView=(TextView) returnView.findViewById(R.id.list_info_item_tv_source);
				holderRight.rightPicView=(ImageView) returnView.findViewById(R.id.list_info_item_pic_right);
				holderRight.sourceTagView=(TextView) returnView.findViewById(R.id.list_info_item_tv_source_tag);
				holderRight.lineView=returnView.findViewById(R.id.list_info_item_line_bottom);
				break;
			case 3:
				holderBottom=new ListItemViewHolder(this);
				returnView=inflater.inflate(R.layout.list_info_item_img_bottom,null);
				returnView.setTag(holderBottom);
				holderBottom.tagView=(TextView) returnView.findViewById(R.id.list_info_item_tv_tag);
				holderBottom.titleView=(TextView) returnView.findViewById(R.id.list_info_item_tv_title);
				holderBottom.sourceView=(TextView) returnView.findViewById(R.id.list_info_item_tv_source);
				// The bottom picture is kept in leftPicView, so type 3 binds its single picture
				// through leftPicView.
				holderBottom.leftPicView=(ImageView) returnView.findViewById(R.id.list_info_item_pic_bottom);
				holderBottom.sourceTagView=(TextView) returnView.findViewById(R.id.list_info_item_tv_source_tag);
				holderBottom.lineView=returnView.findViewById(R.id.list_info_item_line_bottom);
				break;
			case 4:
				holderThree=new ListItemViewHolder(this);
				returnView=inflater.inflate(R.layout.list_info_item_img_three,null);
				returnView.setTag(holderThree);
				holderThree.tagView=(TextView) returnView.findViewById(R.id.list_info_item_tv_tag);
				holderThree.titleView=(TextView) returnView.findViewById(R.id.list_info_item_tv_title);
				holderThree.sourceView=(TextView) returnView.findViewById(R.id.list_info_item_tv_source);
				holderThree.leftPicView=(ImageView) returnView.findViewById(R.id.list_info_item_pic_left);
				holderThree.centerPicView=(ImageView) returnView.findViewById(R.id.list_info_item_pic_center);
				holderThree.rightPicView=(ImageView) returnView.findViewById(R.id.list_info_item_pic_right);
				holderThree.sourceTagView=(TextView) returnView.findViewById(R.id.list_info_item_tv_source_tag);
				holderThree.lineView=returnView.findViewById(R.id.list_info_item_line_bottom);
				break;
			case 0:
				holder0=new ListItemViewHolder(this);
				returnView=inflater.inflate(R.layout.list_info_item_img_zero,null);
				returnView.setTag(holder0);
				holder0.tagView=(TextView) returnView.findViewById(R.id.list_info_item_tv_tag);
				holder0.titleView=(TextView) returnView.findViewById(R.id.list_info_item_tv_title);
				holder0.sourceView=(TextView) returnView.findViewById(R.id.list_info_item_tv_source);
				holder0.sourceTagView=(TextView) returnView.findViewById(R.id.list_info_item_tv_source_tag);
				holder0.lineView=returnView.findViewById(R.id.list_info_item_line_bottom);
				break;
			}
		}else{
			// Reused row: take the holder from the tag, hide both badges, restore their red
			// background and show the divider. Without this, a badge with a bean color or a
			// divider hidden for the last row would carry over to a different article.
			switch(type){
			case 9:
				holderTitle=(ListItemViewHolder) returnView.getTag();
				holderTitle.lineView.setVisibility(View.VISIBLE);
				break;
			case 1:
				holderLeft=(ListItemViewHolder) returnView.getTag();
				holderLeft.tagView.setVisibility(View.GONE);
				holderLeft.tagView.setBackgroundColor(redColor);
				holderLeft.sourceTagView.setVisibility(View.GONE);
				holderLeft.sourceTagView.setBackgroundColor(redColor);
				holderLeft.lineView.setVisibility(View.VISIBLE);
				break;
			case 2:
				holderRight=(ListItemViewHolder) returnView.getTag();
				holderRight.tagView.setVisibility(View.GONE);
				holderRight.tagView.setBackgroundColor(redColor);
				holderRight.sourceTagView.setVisibility(View.GONE);
				holderRight.sourceTagView.setBackgroundColor(redColor);
				holderRight.lineView.setVisibility(View.VISIBLE);
				break;
			case 3:
				holderBottom=(ListItemViewHolder) returnView.getTag();
				holderBottom.tagView.setVisibility(View.GONE);
				holderBottom.tagView.setBackgroundColor(redColor);
				holderBottom.sourceTagView.setVisibility(View.GONE);
				holderBottom.sourceTagView.setBackgroundColor(redColor);
				holderBottom.lineView.setVisibility(View.VISIBLE);
				break;
			case 4:
				holderThree=(ListItemViewHolder) returnView.getTag();
				holderThree.tagView.setVisibility(View.GONE);
				holderThree.tagView.setBackgroundColor(redColor);
				holderThree.sourceTagView.setVisibility(View.GONE);
				holderThree.sourceTagView.setBackgroundColor(redColor);
				holderThree.lineView.setVisibility(View.VISIBLE);
				break;
			case 0:
				holder0=(ListItemViewHolder) returnView.getTag();
				holder0.tagView.setVisibility(View.GONE);
				holder0.tagView.setBackgroundColor(redColor);
				holder0.sourceTagView.setVisibility(View.GONE);
				holder0.sourceTagView.setBackgroundColor(redColor);
				holder0.lineView.setVisibility(View.VISIBLE);
				break;
			}
		}
		// Final so the anonymous click listener below can capture it.
		final ArticleBean2 recordBean=getItemBean(position);
		switch(type){
		case 1:
			// The title color is reset before the read check because a recycled row may still be
			// light grey.
			holderLeft.titleView.setTextColor(textColor);
			holderLeft.titleView.setText(recordBean.title);
			// Source and time are joined with no separator.
			holderLeft.sourceView.setText(recordBean.source+recordBean.time);
			// Picture types need at least one entry in mediaList; type 4 needs three, read in
			// order 0, 1 and 2. Each entry must be a ListItemSubMediaBean.
			ImageLoaderFacade.displayImage(holderLeft.leftPicView, buildImageUrl(((ListItemSubMediaBean)recordBean.mediaList.get(0)).url));
			// At most one badge is shown: tagText wins, and sourceTagText is used only when
			// tagText is empty. Example: both non-empty, so only tagView appears, in tagColor.
			if(!TextUtils.isEmpty(recordBean.tagText)){
				holderLeft.tagView.setVisibility(View.VISIBLE);
				holderLeft.tagView.setBackgroundColor(recordBean.tagColor);
				holderLeft.tagView.setText(recordBean.tagText);
			}else if(!TextUtils.isEmpty(recordBean.sourceTagText)){
				holderLeft.sourceTagView.setVisibility(View.VISIBLE);
				holderLeft.sourceTagView.setText(recordBean.sourceTagText);
				holderLeft.sourceTagView.setBackgroundColor(recordBean.sourceTagColor);
			}
			// An article tapped earlier keeps light grey in place of textColor.
			if(selectedMap.containsKey(recordBean.articleId)){
				holderLeft.titleView.setTextColor(lightGreyColor);
			}
			// The last row hides its divider only when there are at least two rows. Example: count
			// 5, position 4 hides it; count 1, position 0 keeps it and paints it with lineColor.
			if(position==getCount()-1&&getCount()>1){
				holderLeft.lineView.setVisibility(View.GONE);
			}else{
				holderLeft.lineView.setBackgroundColor(lineColor);
			}
			break;
		case 2:
			holderRight.titleView.setTextColor(textColor);
			holderRight.titleView.setText(recordBean.title);
			holderRight.sourceView.setText(recordBean.source+recordBean.time);
			// Type 2 shows its picture on the right.
			ImageLoaderFacade.displayImage(holderRight.rightPicView, buildImageUrl(((ListItemSubMediaBean)recordBean.mediaList.get(0)).url));
			if(!TextUtils.isEmpty(recordBean.tagText)){
				holderRight.tagView.setVisibility(View.VISIBLE);
				holderRight.tagView.setText(recordBean.tagText);
				holderRight.tagView.setBackgroundColor(recordBean.tagColor);
			}else if(!TextUtils.isEmpty(recordBean.sourceTagText)){
				holderRight.sourceTagView.setVisibility(View.VISIBLE);
				holderRight.sourceTagView.setText(recordBean.sourceTagText);
				holderRight.sourceTagView.setBackgroundColor(recordBean.sourceTagColor);
			}
			if(selectedMap.containsKey(recordBean.articleId)){
				holderRight.titleView.setTextColor(lightGreyColor);
			}
			if(position==getCount()-1&&getCount()>1){
				holderRight.lineView.setVisibility(View.GONE);
			}else{
				holderRight.lineView.setBackgroundColor(lineColor);
			}
			break;
		case 3:
			holderBottom.titleView.setTextColor(textColor);
			holderBottom.titleView.setText(recordBean.title);
			holderBottom.sourceView.setText(recordBean.source+recordBean.time);
			// Type 3's single picture goes into leftPicView, which holds the bottom picture view.
			ImageLoaderFacade.displayImage(holderBottom.leftPicView, buildImageUrl(((ListItemSubMediaBean)recordBean.mediaList.get(0)).url));
			if(!TextUtils.isEmpty(recordBean.tagText)){
				holderBottom.tagView.setVisibility(View.VISIBLE);
				holderBottom.tagView.setText(recordBean.tagText);
				holderBottom.tagView.setBackgroundColor(recordBean.tagColor);
			}else if(!TextUtils.isEmpty(recordBean.sourceTagText)){
				holderBottom.sourceTagView.setVisibility(View.VISIBLE);
				holderBottom.sourceTagView.setText(recordBean.sourceTagText);
				holderBottom.sourceTagView.setBackgroundColor(recordBean.sourceTagColor);
			}
			if(selectedMap.containsKey(recordBean.articleId)){
				holderBottom.titleView.setTextColor(lightGreyColor);
			}
			if(position==getCount()-1&&getCount()>1){
				holderBottom.lineView.setVisibility(View.GONE);
			}else{
				holderBottom.lineView.setBackgroundColor(lineColor);
			}
			break;
		case 4:
			holderThree.titleView.setTextColor(textColor);
			holderThree.titleView.setText(recordBean.title);
			holderThree.sourceView.setText(recordBean.source+recordBean.time);
			// Type 4 shows three pictures, left, center and right, from media entries 0, 1 and 2.
			ImageLoaderFacade.displayImage(holderThree.leftPicView, buildImageUrl(((ListItemSubMediaBean)recordBean.mediaList.get(0)).url));
			ImageLoaderFacade.displayImage(holderThree.centerPicView, buildImageUrl(((ListItemSubMediaBean)recordBean.mediaList.get(1)).url));
			ImageLoaderFacade.displayImage(holderThree.rightPicView, buildImageUrl(((ListItemSubMediaBean)recordBean.mediaList.get(2)).url));
			if(!TextUtils.isEmpty(recordBean.tagText)){
				holderThree.tagView.setVisibility(View.VISIBLE);
				holderThree.tagView.setText(recordBean.tagText);
				holderThree.tagView.setBackgroundColor(recordBean.tagColor);
			}else if(!TextUtils.isEmpty(recordBean.sourceTagText)){
				holderThree.sourceTagView.setVisibility(View.VISIBLE);
				holderThree.sourceTagView.setText(recordBean.sourceTagText);
				holderThree.sourceTagView.setBackgroundColor(recordBean.sourceTagColor);
			}
			if(selectedMap.containsKey(recordBean.articleId)){
				holderThree.titleView.setTextColor(lightGreyColor);
			}
			if(position==getCount()-1&&getCount()>1){
				holderThree.lineView.setVisibility(View.GONE);
			}else{
				holderThree.lineView.setBackgroundColor(lineColor);
			}
			break;
		case 0:
			// Type 0 has no picture, so mediaList is not read.
			holder0.titleView.setTextColor(textColor);
			holder0.titleView.setText(recordBean.title);
			holder0.sourceView.setText(recordBean.source+recordBean.time);
			if(!TextUtils.isEmpty(recordBean.tagText)){
				holder0.tagView.setText(recordBean.tagText);
				holder0.tagView.setVisibility(View.VISIBLE);
				holder0.tagView.setBackgroundColor(recordBean.tagColor);
			}else if(!TextUtils.isEmpty(recordBean.sourceTagText)){
				holder0.sourceTagView.setVisibility(View.VISIBLE);
				holder0.sourceTagView.setText(recordBean.sourceTagText);
				holder0.sourceTagView.setBackgroundColor(recordBean.sourceTagColor);
			}
			if(selectedMap.containsKey(recordBean.articleId)){
				holder0.titleView.setTextColor(lightGreyColor);
			}
			if(position==getCount()-1&&getCount()>1){
				holder0.lineView.setVisibility(View.GONE);
			}else{
				holder0.lineView.setBackgroundColor(lineColor);
			}
			break;
		// Type 9 has only a title and divider; no badge or source is set.
		case 9:
			holderTitle.titleView.setTextColor(textColor);
			holderTitle.titleView.setText(recordBean.title);
			if(selectedMap.containsKey(recordBean.articleId)){
				holderTitle.titleView.setTextColor(lightGreyColor);
			}
			if(position==getCount()-1&&getCount()>1){
				holderTitle.lineView.setVisibility(View.GONE);
			}else{
				holderTitle.lineView.setBackgroundColor(lineColor);
			}
			break;
		}
		// The position is captured now, so the tap reports the index this row had when bound.
		final View.OnClickListener itemListener=new ItemClickListener(ListInfoAdapter.this,recordBean, position);
		// The listener is replaced on every bind, so a recycled row never reports its old article.
		// The order of steps is mark read, redraw so the title greys, then forward to the
		// subclass.
		returnView.setOnClickListener(new View.OnClickListener(){
			@Override
			public void onClick(View v){
				selectedMap.put(recordBean.articleId, Boolean.TRUE);
				notifyDataSetChanged();
				itemListener.onClick(v);
			}
		});
		return returnView;
	}

	/**
	 * Hook for the subclass, called after the tapped article is recorded as read.
	 */
	protected abstract void onItemClick(int position);
}
