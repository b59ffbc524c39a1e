/*
 * Shows a panel that slides down under a given view over a dimming overlay, in a full-size
 * DismissablePopupWindow opened with showAsDropDown. show opens the window and starts the slide
 * and fade; hide runs them in reverse, and when the last one ends DropDownHideAnimationListener
 * calls reset, which closes the window and hides both views. Dismiss calls on the window are sent
 * to hide through DropDownDismissListener.
 */
package com.bratevel.media.popup;

import android.view.View;
import android.view.View.MeasureSpec;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;

public final class DropDownPanel {
	private DismissablePopupWindow popup;
	private View overlayView;
	private View panelView;
	private boolean animated = true;

	private int panelHeight = 0;

	public DropDownPanel(View anchor, View overlay, View panel) {
		animated = true;
		this.overlayView = overlay;
		panelView = panel;
		// The natural height is the slide distance, negated so the panel enters from above: a 240
		// px panel starts at -240 and ends at 0.
		panelView.measure(MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED), MeasureSpec
				.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED));
		panelHeight = panelView.getMeasuredHeight();

		// Here the panel's own background is dimmed, to 150 of 255, about 59% opaque.
		panelView.getBackground().setAlpha(150);

		// Only makes the panel clickable, so taps on it stop there instead of reaching views
		// beneath it.
		panelView.setOnClickListener(new DropDownPanelClickListener(this));

		if (popup == null) {
			popup = new DismissablePopupWindow(anchor);
			// Outside touches are not delivered to this window, unlike the bottom sheet's.
			popup.setOutsideTouchable(false);
			popup.listener = new DropDownDismissListener(this);
		}
	}

	private static Animation createAlphaAnimation(float fromAlpha, float toAlpha) {
		AlphaAnimation anim = new AlphaAnimation(fromAlpha, toAlpha);
		anim.setDuration(400);
		anim.setFillAfter(true);
		return anim;
	}

	private static Animation createSlideAnimation(int startY, int endY) {
		TranslateAnimation anim = new TranslateAnimation(0, 0, startY, endY);
		anim.setDuration(300);
		anim.setFillAfter(true);
		return anim;
	}

	final void reset() {
		// dismissWindow skips the overridden dismiss, so reset does not re-enter hide.
		if (popup.isShowing()) {
			popup.dismissWindow();
		}

		panelView.clearAnimation();
		overlayView.clearAnimation();
		panelView.setVisibility(View.INVISIBLE);
		overlayView.setVisibility(View.INVISIBLE);
	}

	public final void dismiss() {
		reset();
	}

	public final void show(View view) {
		if (!popup.isShowing()) {
			// The window is placed below the given view; the slide then brings the panel down from
			// one panel height above.
			popup.showAsDropDown(view);

			View sheet = panelView;
			View overlay = overlayView;

			int panelHeight = this.panelHeight;

			Animation slideAnimation = createSlideAnimation(-panelHeight, 0);
			sheet.startAnimation(slideAnimation);
			slideAnimation.setAnimationListener(new DropDownShowAnimationListener(this, sheet, overlay));
			
			if (animated) {
				overlay.startAnimation(createAlphaAnimation(0, 0.61f));
			}
		}
	}

	public final void hide() {
		// Hiding needs a visible panel, so calls after reset or before the show start callback are
		// ignored.
		if (panelView.getVisibility() == View.VISIBLE) {
			View sheet = panelView;
			View overlay = overlayView;

			int panelHeight = this.panelHeight;

			Animation slideAnimation = createSlideAnimation(0, -panelHeight);
			sheet.startAnimation(slideAnimation);

			// the end listener goes on the fade when there is one, else on the slide
			Animation endingAnimation = slideAnimation;
			if (animated) {
				Animation alphaAnimation = createAlphaAnimation(0.59f, 0);
				overlay.startAnimation(alphaAnimation);
				endingAnimation = alphaAnimation;
			}

			// The 400 ms fade outlasts the 300 ms slide, so reset runs only after both finish.
			endingAnimation.setAnimationListener(new DropDownHideAnimationListener(this));
		}
	}
}
