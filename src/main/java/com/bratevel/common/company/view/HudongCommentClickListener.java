/*
 * Sends every click to the layout's reply listener by calling onAction. replyListener must be set
 * before the first click.
 */
package com.bratevel.common.company.view;

import android.view.View;

 final class HudongCommentClickListener implements View.OnClickListener {

	     final HudongCommentLinearlayout layout;
	      HudongCommentClickListener(HudongCommentLinearlayout linearlayout) {
		        layout = linearlayout;
		    }

	    @Override
	    public final void onClick(View view) {
	        layout.replyListener.onAction();
	    }
	}
