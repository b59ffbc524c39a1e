package com.bratevel.common.view;

import android.text.Layout;
import android.text.Spannable;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

/**
 * Link taps go to their span; a tap anywhere else in the text goes to the click listener, which
 * the text view hands over here instead of keeping it.
 */
public class LinkMovementHelper extends LinkMovementMethod {
	private View.OnClickListener clickListener;

	public void setClickListener(View.OnClickListener l) {
		this.clickListener = l;
	}

	@Override
	public boolean onTouchEvent(TextView widget, Spannable buffer, MotionEvent event) {
		if (event.getAction() == MotionEvent.ACTION_UP && !hasLinkAt(widget, buffer, event)) {
			if (clickListener != null) {
				clickListener.onClick(widget);
			}
			return true;
		}
		return super.onTouchEvent(widget, buffer, event);
	}

	private static boolean hasLinkAt(TextView widget, Spannable buffer, MotionEvent event) {
		Layout layout = widget.getLayout();
		if (layout == null) {
			return false;
		}
		int x = (int) event.getX() - widget.getTotalPaddingLeft() + widget.getScrollX();
		int y = (int) event.getY() - widget.getTotalPaddingTop() + widget.getScrollY();
		int line = layout.getLineForVertical(y);
		int offset = layout.getOffsetForHorizontal(line, x);
		return buffer.getSpans(offset, offset, ClickableSpan.class).length > 0;
	}
}
