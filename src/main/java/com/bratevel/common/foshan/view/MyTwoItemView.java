/*
 * Two-column item view with a left and a right text label. Its text and read colors are chosen
 * once in the constructor from the read-mode preference, so a mode change only shows in views
 * created afterwards. Child views are bound after inflation.
 */
package com.bratevel.common.foshan.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bratevel.common.util.AppPrefs;
import com.bratevel.common.view.MyLineView;
import com.bratevel.mobileforzhydnew.reader.R;

public class MyTwoItemView extends RelativeLayout implements View.OnClickListener{
	private TextView leftView;// 左边的item
	private TextView rightView;// 右边的item
	private int textColor = 0;// 字体颜色
	private int readedColor = 0;// 已读颜色
	private ItemClickListener listener;
	private MyLineView lineView;

	public MyTwoItemView(Context context, AttributeSet attrs) {
		super(context, attrs);

		// Read mode selects the night palette; otherwise the day palette is used.
		if (AppPrefs.isReadModel(context)) {
			textColor = context.getResources().getColor(R.color.read_night);
			readedColor = context.getResources().getColor(R.color.readed_color_night);
		} else {
			textColor = context.getResources().getColor(R.color.grey_dark_color);
			readedColor = context.getResources().getColor(R.color.readed_color_day);
		}

		// A ViewGroup skips onDraw by default; setWillNotDraw(false) makes this layout draw
		// itself.
		this.setWillNotDraw(false);
		this.setDrawingCacheEnabled(true);
	}

	@Override
	public void onClick(View view) {
		// Clicks on views that are not visible are ignored, and a visible view's tag must hold an
		// Integer.
		if (view.getVisibility() == View.VISIBLE) {
			if (listener != null) {
				int index = ((Integer) view.getTag()).intValue();
			}
		} 
	}

	protected void onFinishInflate() {
		super.onFinishInflate();
		leftView = (TextView) findViewById(R.id.list_info_item_foshan_two_left_tv);
		rightView = (TextView) findViewById(R.id.list_info_item_foshan_two_right_tv);
		lineView=(MyLineView) findViewById(R.id.list_info_item_foshan_two_linev);
	}
}
