/*
 * An EditText that reports the back key to a registered listener before the input method sees it,
 * then lets normal key handling continue.
 */
package com.bratevel.common.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.KeyEvent;
import android.widget.EditText;

public class MyEditText extends EditText {
	
	private BackPressListener backPressListener;

	public MyEditText(Context context) {
		super(context);
	}

	public MyEditText(Context context, AttributeSet attrs) {
		super(context, attrs);
	}
	
	public final void setBackPressListener(BackPressListener l){
		this.backPressListener=l;
	}
	
	@Override
	public boolean dispatchKeyEventPreIme(KeyEvent event) {
		// The listener is called on every BACK event, key down and key up alike. The event is
		// never consumed here.
		if (KeyEvent.KEYCODE_BACK == event.getKeyCode()&&backPressListener!=null) {
			backPressListener.onBackPressed();
		}
		return super.dispatchKeyEventPreIme(event);
	}

}
