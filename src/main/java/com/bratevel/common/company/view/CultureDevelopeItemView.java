/*
 * Builds one year block of a vertical timeline: a header holding a year label and a circle image
 * sits above a row container that setData fills with one inflated row per list entry. initView
 * runs initColor before any data arrives, so row text colours follow the reading mode active when
 * the view was built. Each setData call clears the old rows, takes the year from the first entry's
 * publish time, and can mark the final row of the last block with a white cover.
 */
package com.bratevel.common.company.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.bratevel.imagefacade.ImageLoaderFacade;
import com.bratevel.common.bean.MagazineBean;
import com.bratevel.common.bean.CultureDevelopeSubBean;
import com.bratevel.common.bean.ArticleBean2;
import com.bratevel.common.bean.ListItemSubMediaBean;
import com.bratevel.common.util.ScreenUtils;
import com.bratevel.common.util.AppPrefs;
import com.bratevel.common.view.MyNormalTextView;
import com.bratevel.mobileforzhydnew.reader.R;
import com.bratevel.newcustom.view.MyMaskImageView;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;

public class CultureDevelopeItemView extends LinearLayout {
	
	private Context mContext;
	private LinearLayout contentListLayout;
	/**
	 * These are filled by initColor for the current reading mode; recordColor gets the same
	 * resource in both modes, and setData only applies normalColor.
	 */
	public int darkColor = 0, normalColor = 0, recordColor=0,rectangleResId=0,lineColor=0;
	private MyNormalTextView yearTv;
	private MyMaskImageView yearCircleIv;
	private CultureDevelopeSubBean mSubbean;

	public CultureDevelopeItemView(Context context) {
		super(context);
		mContext = context;
		initView();
		this.setDrawingCacheEnabled(true);
	}

	public CultureDevelopeItemView(Context context,
			AttributeSet attrs) {
		super(context, attrs);
		mContext = context;
		initView();
		this.setDrawingCacheEnabled(true);
	}

    /**
     * 转换日期
     */
    private String castDate(String date) {
        // A null input returns an empty string, and text that fails to parse is logged and
        // returned unchanged.
        if (date == null) {
            date = "";
        } else {
            SimpleDateFormat sdf = new SimpleDateFormat(
                    "yyyy-MM-dd HH:mm:ss");
            try {
                Date tempDate = sdf.parse(date);
                // Date.getMonth is zero-based, hence the +1, so a month index of 0 prints as 1月.
                int month = tempDate.getMonth() + 1;
                date = month + "月" + tempDate.getDate() + "日";
            } catch (ParseException e) {
                e.printStackTrace();
            }
        }
        return date;
    }


	private void initView() {
		// Orientation is set before addView so the header gets this layout's vertical default
		// params: full width, wrapped height.
		setOrientation(VERTICAL);
		initColor(mContext);
		// The layout is inflated without a parent, so the root's own layout attributes are dropped
		// in favour of those defaults.
		View view = LayoutInflater.from(getContext()).inflate(
				R.layout.culture_develope_list_view, null);
		contentListLayout = (LinearLayout) view
				.findViewById(R.id.culture_develope_list_layout);
		 
		yearTv = (MyNormalTextView) view
				.findViewById(R.id.culture_develope_tv_year);
		yearCircleIv = (MyMaskImageView) view
				.findViewById(R.id.culture_develope_tv_year_circle);
		addView(view);
	}
	
	
	/**
	 * Calling this again after the reading mode changes only affects later setData calls, because
	 * rows already built keep the colour they were given.
	 */
	public void initColor(Context context) {
		if (AppPrefs.isReadModel(context)) {
			this.darkColor = context.getResources().getColor(
					R.color.read_night_dark_color);
			this.normalColor = context.getResources().getColor(
					R.color.read_night);
			this.recordColor = context.getResources().getColor(
					R.color.grey_light_color);
			this.rectangleResId = R.drawable.board_night_shape_rectangle;
			this.lineColor = getResources().getColor(R.color.read_nigh_line);
		} else {
			this.darkColor = context.getResources().getColor(
					R.color.grey_dark_color);
			this.normalColor = context.getResources().getColor(
					R.color.grey_dark_color);
			this.recordColor = context.getResources().getColor(
					R.color.grey_light_color);
			this.rectangleResId = R.drawable.board_grey_shape_rectangle;
			this.lineColor= getResources().getColor(R.color.read_day_line);
		}
	}

	 
	public void setData(List list,boolean isLast) {
		// Old rows are removed first, so a null or empty list leaves the block with no rows but
		// keeps the previous year text.
		contentListLayout.removeAllViews();
		final int picWidth = ScreenUtils.getScreenWidth(getContext());
		final float sub_pic_width = getResources().getDimension(
				R.dimen.sub_pic_width_hudong_main);
		LayoutInflater mInflater = LayoutInflater.from(getContext());
		if (list == null || list.size() == 0) {
			return;
		}

		try{
			ArticleBean2 bean = (ArticleBean2) list.get(0);
			String year = bean.publishTime;
			// The year is the text before the first '-' in the publish time; any exception in this
			// block leaves the label and circle as they were.
			yearTv.setText(year.substring(0, year.indexOf("-")));
			yearCircleIv.setMaskedResource(R.drawable.bg_circle_year,
                    true);
			
		}catch(Exception e){
			
		}
		
		for (int i = 0; i < list.size(); i++) {
			final MagazineBean bean = (MagazineBean) list
					.get(i);
			View contentView = mInflater.inflate(
					R.layout.culture_item_develope_new, null);
			MyNormalTextView tvIntro = (MyNormalTextView) contentView
					.findViewById(R.id.culture_item_develope_intro_tv);
			tvIntro.setText(bean.content);
			tvIntro.setTextColor(normalColor);
			
			MyNormalTextView tvTime = (MyNormalTextView) contentView
					.findViewById(R.id.culture_item_develope_time_tv);
			tvTime.setText(castDate(bean.publishTime));
			tvTime.setTextColor(normalColor);
			
			ImageView iv = (ImageView) contentView
					.findViewById(R.id.culture_item_develope_iv);
			// Only the first media item's url is loaded; with no media the image is GONE, so it
			// takes no space.
			if(bean.mediaList!=null&&bean.mediaList.size()>0){
				iv.setVisibility(View.VISIBLE);
				ImageLoaderFacade.displayImage(iv,((ListItemSubMediaBean) bean.mediaList.get(0)).url);
			}else{
				iv.setVisibility(View.GONE);
			}
			
			
			// Only the final row of a block flagged isLast shows the cover view, painted white.
			if(isLast&&(i==list.size()-1)){
				View coverView = contentView.findViewById(R.id.culture_item_cover);
				coverView.setVisibility(View.VISIBLE);
				coverView.setBackgroundColor(getResources().getColor(R.color.white));
			}
			contentView.setOnClickListener(new OnClickListener() {
				
				@Override
				public void onClick(View v) {
						
				}
				
			});
			
			LinearLayout.LayoutParams lp2 = new LinearLayout.LayoutParams(
					LinearLayout.LayoutParams.MATCH_PARENT,
					LinearLayout.LayoutParams.MATCH_PARENT);
			contentListLayout.addView(contentView, lp2);

		}
	}
	
	 
	

}
