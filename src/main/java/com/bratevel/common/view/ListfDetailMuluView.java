/*
 * Builds a vertical block made of a title row followed by three pre-inflated article rows. The
 * rows start hidden and are colored for night or day reading, based on the reading-mode preference
 * read once during construction. Each row's click listener carries its index into openItem.
 * openItem places all items of the stored SubjectInfo in AppState.listCache and opens the reader
 * at that position, with no catalog id.
 */
package com.bratevel.common.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bratevel.common.bean.SubjectInfo;
import com.bratevel.common.util.ActivityNavigator;
import com.bratevel.common.util.AppPrefs;
import com.bratevel.common.util.AppState;
import com.bratevel.mobileforzhydnew.reader.R;

public class ListfDetailMuluView extends LinearLayout{
	
	private LayoutInflater inflater;
	private SubjectInfo data;
	/**
	 * Holds exactly three holders, in the same order as the rows, so the index given to each row's
	 * listener matches itemViews.
	 */
	private MuluItemHolder[] itemViews;
	private TextView titleView;
	private int selectedIndex=-1;
	/**
	 * The colors are chosen once, in initViews, so a later change of reading mode does not recolor
	 * these rows.
	 */
	private int textColor=0,lineColor=0;
	
	public ListfDetailMuluView(Context context) {
		super(context);
		initViews(context);
	}

	public ListfDetailMuluView(Context context, AttributeSet attrs) {
		super(context, attrs);
		initViews(context);
	}
	
	private void initViews(Context context){
		inflater=LayoutInflater.from(context);
		
		setOrientation(LinearLayout.VERTICAL);
		setDrawingCacheEnabled(true);
		View topView=inflater.inflate(R.layout.list_frist_top_item,null);
		titleView=(TextView)topView.findViewById(R.id.list_frist_top_title_tv);
		addView(topView);
		if(AppPrefs.isReadModel(getContext())){
			lineColor = getResources().getColor(R.color.read_nigh_line);
			textColor=getResources().getColor(R.color.read_night);
		}else{
			lineColor = getResources().getColor(R.color.read_day_line);
			textColor=getResources().getColor(R.color.grey_dark_color);
		}
		itemViews=new MuluItemHolder[3];
		for (int i = 0; i < itemViews.length; i++) {
			MuluItemHolder item = new MuluItemHolder();
			View itemView = inflater.inflate(R.layout.list_info_item_img_zero,null);
			item.view=itemView;
			item.titleView=(TextView) itemView.findViewById(R.id.list_info_item_tv_title);
			item.sourceView=(TextView) itemView.findViewById(R.id.list_info_item_tv_source);
			item.bottomLine=itemView.findViewById(R.id.list_info_item_line_bottom);
			addView(itemView);
			// Rows start out GONE, so after construction only the title row is visible.
			itemView.setVisibility(GONE);
			itemView.setOnClickListener(new ListfDetailMuluItemClickListener(this, i));
			item.titleView.setTextColor(textColor);
	        item.bottomLine.setBackgroundColor(lineColor);
	        
			itemViews[i]=item;
		}
	}
	
	protected final void openItem(int position){
		if(data!=null){
			// The whole item list goes into the cache, unlike DetailMuluView, which may trim it to
			// three items. The position indexes into this full list.
			AppState.listCache=data.items;
			ActivityNavigator.openNewReaderByMag(getContext(), position, null, null);
		}
	}
}
