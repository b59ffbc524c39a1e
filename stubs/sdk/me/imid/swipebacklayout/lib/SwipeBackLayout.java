// Stand-in for ikew0ng SwipeBackLayout's SwipeBackLayout (me.imid.swipebacklayout.lib, not served).
// A plain version: it holds the activity's content; a drag that starts at a tracked edge slides the
// content along and closes the activity when let go past a third of the width.
package me.imid.swipebacklayout.lib;

import android.app.Activity;
import android.content.Context;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

public class SwipeBackLayout extends FrameLayout {
	public static final int EDGE_LEFT = 1;
	public static final int EDGE_RIGHT = 2;

	private final Activity activity;
	private final int edgeSize;
	private int edgeFlags = EDGE_LEFT;
	private boolean enabled = true;
	private int trackingEdge;
	private float downX;

	/**
	 * The library's constructor takes a Context, and its attachToActivity takes the activity.
	 */
	public SwipeBackLayout(Activity activity) {
		super(activity);
		this.activity = activity;
		edgeSize = (int) (20 * activity.getResources().getDisplayMetrics().density);
	}

	public void setEdgeTrackingEnabled(int edgeFlags) {
		this.edgeFlags = edgeFlags;
	}

	public void setEnableGesture(boolean enable) {
		enabled = enable;
	}

	/** Moves the window's content into this layout. */
	public void attachToActivity() {
		ViewGroup decor = (ViewGroup) activity.getWindow().getDecorView();
		if (decor.getChildCount() == 0 || decor.getChildAt(0) == this) {
			return;
		}
		View content = decor.getChildAt(0);
		decor.removeView(content);
		addView(content);
		decor.addView(this);
	}

	@Override
	public boolean onInterceptTouchEvent(MotionEvent event) {
		if (!enabled || event.getActionMasked() != MotionEvent.ACTION_DOWN) {
			return trackingEdge != 0;
		}
		downX = event.getX();
		if ((edgeFlags & EDGE_LEFT) != 0 && downX <= edgeSize) {
			trackingEdge = EDGE_LEFT;
		} else if ((edgeFlags & EDGE_RIGHT) != 0 && downX >= getWidth() - edgeSize) {
			trackingEdge = EDGE_RIGHT;
		} else {
			trackingEdge = 0;
		}
		return false;
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		if (trackingEdge == 0 || getChildCount() == 0) {
			return false;
		}
		float dx = event.getX() - downX;
		float offset = trackingEdge == EDGE_LEFT ? Math.max(0, dx) : Math.min(0, dx);
		View content = getChildAt(0);
		switch (event.getActionMasked()) {
		case MotionEvent.ACTION_MOVE:
			content.setTranslationX(offset);
			break;
		case MotionEvent.ACTION_UP:
			trackingEdge = 0;
			// Finishes at once when let go past a third of the width, whereas the library settles
			// the content off-screen first and also closes on a fling.
			if (Math.abs(offset) > getWidth() / 3f) {
				activity.finish();
			} else {
				content.setTranslationX(0);
			}
			break;
		case MotionEvent.ACTION_CANCEL:
			trackingEdge = 0;
			content.setTranslationX(0);
			break;
		default:
			break;
		}
		return true;
	}
}
