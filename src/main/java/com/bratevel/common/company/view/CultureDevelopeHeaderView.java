/*
 * Header for a development-history section, made of an intro text, a CultureDevelopHeadLineView
 * and a background image. These are located in onFinishInflate, so the inflated layout must
 * contain all three ids. setIntro resets the expand state and registers a
 * CultureHeaderLayoutListener before setting new text. Clicks on the intro go to
 * CultureHeaderClickListener. updateHeadHeight resizes the head line and the background together,
 * so they stay the same height.
 */
package com.bratevel.common.company.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bratevel.common.log.LogUtil;
import com.bratevel.mobileforzhydnew.reader.R;

public class CultureDevelopeHeaderView extends RelativeLayout {

	static int maxLines = 6;
	TextView introView;
	CultureDevelopHeadLineView headLineView;
	int headHeight;
	ImageView bgImageView;
	int lastLineCount = -1;
	int lastWidth = -1;
	boolean expanded = true;

	public CultureDevelopeHeaderView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	// Applies the given height to both the head line and the background image
	static void updateHeadHeight(CultureDevelopeHeaderView view, int height) {
		RelativeLayout.LayoutParams lineParams = (RelativeLayout.LayoutParams) view.headLineView.getLayoutParams();
		lineParams.height = height;
		view.headLineView.setLayoutParams(lineParams);
		RelativeLayout.LayoutParams bgParams = (RelativeLayout.LayoutParams) view.bgImageView.getLayoutParams();
		bgParams.height = height;
		view.bgImageView.setLayoutParams(bgParams);
		LogUtil.error("mssg", "-->" + height + "==>" + view.headHeight);
	}

	public final void setIntro(String intro) {
		// Restores the initial -1 and expanded values, so state from the previous text does not
		// carry over.
		lastLineCount = -1;
		lastWidth = -1;
		expanded = true;
		introView.setMaxLines(Integer.MAX_VALUE);
		// Registered before setText so the layout pass for the new text reaches the listener. A
		// new listener is added on each call.
		introView.getViewTreeObserver().addOnGlobalLayoutListener(new CultureHeaderLayoutListener(this));
		introView.setText(intro);
	}

	@Override
	protected void onFinishInflate() {
		super.onFinishInflate();
		introView = (TextView) findViewById(R.id.culture_item_develope_intro_tv);
		headLineView = (CultureDevelopHeadLineView) findViewById(R.id.culture_develop_head_line_view);
		bgImageView = (ImageView) findViewById(R.id.culture_develop_head_iv_bg);
		introView.setOnClickListener(new CultureHeaderClickListener(this));
	}

}
