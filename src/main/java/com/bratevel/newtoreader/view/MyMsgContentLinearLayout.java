package com.bratevel.newtoreader.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;

/**
 * The vertical content list inside a message detail's MsgDetailScrollView.
 */
public class MyMsgContentLinearLayout extends LinearLayout {

	public MyMsgContentLinearLayout(Context context, AttributeSet attrs) {
		super(context, attrs);
	}
}
