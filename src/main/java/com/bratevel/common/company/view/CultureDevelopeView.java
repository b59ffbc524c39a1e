/*
 * Renders a company's development timeline. The constructor picks night or day colours from
 * AppPrefs and inflates a frame that holds a year heading and a list container. setItems fills
 * that container with one inflated row per item. Each row shows the item's content, its publish
 * time shortened to month and day, and the first media image when the item has one. The year
 * heading is taken from the first item only.
 */
package com.bratevel.common.company.view;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.bratevel.common.bean.ArticleBean2;
import com.bratevel.common.bean.ListItemSubMediaBean;
import com.bratevel.common.bean.MagazineBean;
import com.bratevel.common.util.AppPrefs;
import com.bratevel.common.view.MyNormalTextView;
import com.bratevel.imagefacade.ImageLoaderFacade;
import com.bratevel.mobileforzhydnew.reader.R;
import com.bratevel.newcustom.view.MyMaskImageView;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;

/**
 * 发展历程的展示页面
 * 
 */
public final class CultureDevelopeView extends LinearLayout {
	
	private Context context;
	
	/** 发展历程 的显示列表布局**/
	private LinearLayout listLayout;
	
	/**以年为单位显示的标题**/
	private MyNormalTextView yearText;
	
	/**年份旁边的小圆点**/
	private MyMaskImageView yearCircle;
	
	public CultureDevelopeView(Context context) {
		super(context);
		this.context = context;
		setOrientation(VERTICAL);
		Context paramContext = this.context;
		// When isReadModel is true the night palette is used; hintColor is the same grey in both
		// palettes.
		boolean isNightMode = AppPrefs.isReadModel(paramContext);
		if (isNightMode) {
			titleColor = paramContext.getResources().getColor(R.color.read_night_dark_color);
			textColor = paramContext.getResources().getColor(R.color.read_night);
			hintColor = paramContext.getResources().getColor(R.color.grey_light_color);
			circleBackground = R.drawable.board_night_shape_rectangle;
			lineColor = getResources().getColor(R.color.read_nigh_line);
		} else {
			titleColor = paramContext.getResources().getColor(R.color.grey_dark_color);
			textColor = paramContext.getResources().getColor(R.color.grey_dark_color);
			hintColor = paramContext.getResources().getColor(R.color.grey_light_color);
			circleBackground = R.drawable.board_grey_shape_rectangle;
			lineColor = getResources().getColor(R.color.read_day_line);
		}
		
		// The frame is inflated without a parent, so the layout_ attributes on its XML root are
		// not applied, and addView gives it this layout's default params.
		View localView = LayoutInflater.from(getContext()).inflate(R.layout.culture_develope_list_view, null);
		listLayout = (LinearLayout) localView.findViewById(R.id.culture_develope_list_layout);
		yearText = (MyNormalTextView) localView.findViewById(R.id.culture_develope_tv_year);
		yearCircle = (MyMaskImageView) localView.findViewById(R.id.culture_develope_tv_year_circle);
		addView(localView);
		
		setDrawingCacheEnabled(true);
	}
	
	/**
	 * 日期转换函数（yyyy-MM-dd HH:mm:ss==>xx月xx日）
	 * 
	 * @param time
	 *          具体的时间
	 */
	private static String formatDate(String time) {
		// A null time yields an empty string. Any other input is returned unchanged unless it
		// parses.
		String str = time != null ? time : "";
		if (time != null) {
			SimpleDateFormat sdf_before = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
			Date date = null;
			try {
				date = sdf_before.parse(time);
				// Date.getMonth is zero-based, hence the +1: "2015-03-07 10:00:00" gives month 3
				// and day 7, so the result is "3月7日".
				int month = date.getMonth() + 1;
				int day = date.getDate();
				str = month + "月" + day + "日";
			} catch (ParseException e) {
				// On a parse failure str still holds the raw input, so the row shows the
				// unformatted time.
				e.printStackTrace();
			}
		}
		return str;
	}
	
	/**
	 * These colours are filled in by the constructor. Rows use only textColor.
	 */
	public int titleColor = 0;
	public int textColor = 0;
	public int hintColor = 0;
	public int circleBackground = 0;
	public int lineColor = 0;

	public final void setItems(List items, boolean hasMore) {
		// The old rows are cleared before the empty check, so a null or empty list leaves the list
		// blank.
		this.listLayout.removeAllViews();
		getResources().getDimension(R.dimen.sub_pic_width_hudong_main);
		LayoutInflater inflater = LayoutInflater.from(getContext());
		if ((items == null) || (items.size() == 0)) {
			return;
		}
		try {
			// The year is the text before the first '-': a publishTime of "2015-03-07 10:00:00"
			// gives "2015". Any exception here, such as a failed cast, a null time or a missing
			// '-', is swallowed, so the rows below are still built.
			ArticleBean2 localArticleBean = (ArticleBean2) items.get(0);
			String str = localArticleBean.publishTime.substring(0, localArticleBean.publishTime.indexOf("-"));
			yearText.setText(str);
			yearCircle.setMaskedResource(R.drawable.bg_circle_year, true);
		} catch (Exception localException1) {
		}

		for (int i =0; i<items.size();i++) {
			ListItemSubMediaBean localListItemSubMediaBean;
			MagazineBean localMagazineBean = (MagazineBean) items.get(i);
			View localView = inflater.inflate(R.layout.culture_item_develope_new, null);
			MyNormalTextView listContentTV = (MyNormalTextView) localView.findViewById(R.id.culture_item_develope_intro_tv);
			listContentTV.setText(localMagazineBean.content);
			listContentTV.setTextColor(textColor);
			MyNormalTextView timeTextView = (MyNormalTextView) localView.findViewById(R.id.culture_item_develope_time_tv);
			timeTextView.setText(formatDate(localMagazineBean.publishTime));
			timeTextView.setTextColor(textColor);
			ImageView imageView = (ImageView) localView.findViewById(R.id.culture_item_develope_iv);
			if ((localMagazineBean.mediaList != null) && (localMagazineBean.mediaList.size() > 0)) {
				// Visibility 0 is VISIBLE and 8 is GONE, so a row without media takes no space for
				// the image.
				imageView.setVisibility(0);
				localListItemSubMediaBean = (ListItemSubMediaBean) localMagazineBean.mediaList.get(0);
				ImageLoaderFacade.displayImage(imageView, localListItemSubMediaBean.url);
			}else {
				imageView.setVisibility(8);
			}
			
			//hasMore 是否加载下一页,当前列表 页下标是否在最后一位
			if ((hasMore) && (i == items.size() - 1)) {
				// Only the last row gets the white cover, and only when hasMore is set; for 5
				// items that is the row at index 4.
				View coverView = localView.findViewById(R.id.culture_item_cover);
				coverView.setVisibility(0);
				coverView.setBackgroundColor(getResources().getColor(R.color.white));
			}
			
			localView.setOnClickListener(new CultureDevelopeItemClickListener(this));
			// -1 is MATCH_PARENT for both width and height.
			LayoutParams localLayoutParams = new LinearLayout.LayoutParams(-1, -1);
			this.listLayout.addView(localView, localLayoutParams);
		}
	}
	
	
	
}
