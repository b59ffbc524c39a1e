/*
 * Title bar container whose children come from XML: after inflation it looks up its badge image,
 * title text, divider line and "more" text by id and keeps references to them.
 */
package com.bratevel.common.company.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bratevel.common.view.MyLineView;
import com.bratevel.common.view.MyNormalTextView;
import com.bratevel.mobileforzhydnew.reader.R;

/**
 * 标题控件
 * 
 */
public class CultureTopLayout extends LinearLayout {

	private TextView titleText;
	private MyNormalTextView moreText;
	private MyLineView lineView;
	private ImageView newImage;

	public CultureTopLayout(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	@Override
	protected void onFinishInflate() {
		super.onFinishInflate();
		// These lookups must follow super.onFinishInflate(), because only then have the XML
		// children been added; run in the constructor, each findViewById would return null.
		newImage = (ImageView) findViewById(R.id.culture_view_top_new_iv);
		titleText = (TextView) findViewById(R.id.culture_view_top_title_tv);
		lineView = (MyLineView) findViewById(R.id.culture_view_top_line_iv);
		moreText = (MyNormalTextView) findViewById(R.id.culture_view_top_more_tv);
	}

}
