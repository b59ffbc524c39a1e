/*
 * Shows a panel that slides up from the bottom over a dimmed overlay, inside a full-size
 * DismissablePopupWindow. show opens the window and starts the slide and fade; hide plays them in
 * reverse and attaches SheetHideAnimationListener to whichever ends last; reset closes the window
 * and hides both views at once. Overlay taps and any dismiss call the window receives go through
 * hide, while only reset closes the window, through dismissWindow.
 */
package com.bratevel.media.popup;

import android.graphics.drawable.BitmapDrawable;
import android.view.Gravity;
import android.view.View;
import android.view.View.MeasureSpec;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;

public final class BottomSheet {
	private DismissablePopupWindow popup;
	private View overlayView;
	private View panelView;
	private View anchorView;
	private boolean animated = true;

	private int panelHeight = 0;

	public BottomSheet(View anchor, View overlay, View panel) {
		animated = true;

		this.anchorView = anchor;

		overlayView = overlay;
		panelView = panel;

		// Measured without limits, so panelHeight is the panel's natural height and becomes the
		// slide distance: a 300 px panel starts 300 px below its place and moves up to 0.
		panelView.measure(MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED), MeasureSpec
				.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED));
		panelHeight = panelView.getMeasuredHeight();

		// Drawable alpha runs 0 to 255, so 180 leaves the overlay about 71% opaque before the
		// animations scale it; at the 0.61 end of the fade-in that is about 43%.
		overlayView.getBackground().setAlpha(180);

		overlayView.setOnClickListener(new SheetOverlayClickListener(this));
		// The empty listener makes the panel clickable, so taps on it stop there instead of
		// passing to views beneath it.
		panelView.setOnClickListener(new SheetPanelClickListener(this));

		if (popup == null) {
			popup = new DismissablePopupWindow(anchor);
			// With outside touches enabled and a background set, an outside tap makes the window
			// call dismiss, which the listener below turns into the animated hide.
			popup.setOutsideTouchable(true);
			popup.setBackgroundDrawable(new BitmapDrawable(anchor.getResources()));
			popup.listener = new SheetDismissListener(this);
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
		// dismissWindow closes the window directly and skips the overridden dismiss, so reset does
		// not loop back into hide.
		if (popup.isShowing()) {
			popup.dismissWindow();
		}
		// Clearing the fill-after animations drops their held end state, so the next show starts
		// from the views' own position and alpha.
		panelView.clearAnimation();
		overlayView.clearAnimation();
		panelView.setVisibility(View.INVISIBLE);
		overlayView.setVisibility(View.INVISIBLE);
	}

	public final void dismiss() {
		reset();
	}

	public final void show() {
		// Ignored while the window is already up, so repeated calls do not restart the animations.
		if (!popup.isShowing()) {
			popup.showAtLocation(anchorView, Gravity.CENTER, 0, 0);

			View sheet = panelView;
			View overlay = overlayView;

			int panelHeight = this.panelHeight;

			Animation slideAnimation = createSlideAnimation(panelHeight, 0);
			sheet.startAnimation(slideAnimation);
			// The animation begins on the next drawn frame, so this listener still receives the
			// start callback that makes both views visible.
			slideAnimation.setAnimationListener(new SheetShowAnimationListener(this, sheet, overlay));
			
			if (animated) {
				// The overlay fades in over 400 ms while the panel slides for 300 ms.
				overlay.startAnimation(createAlphaAnimation(0, 0.61f));
			}
		}
	}

	public final void hide() {
		// Only a visible panel is hidden, so a call after reset, or before the show animation's
		// start callback, does nothing.
		if (panelView.getVisibility() == View.VISIBLE) {
			View sheet = panelView;
			View overlay = overlayView;

			int panelHeight = this.panelHeight;

			Animation slideAnimation = createSlideAnimation(0, panelHeight);
			sheet.startAnimation(slideAnimation);

			// the end listener goes on the fade when there is one, else on the slide
			Animation endingAnimation = slideAnimation;
			if (animated) {
				Animation alphaAnimation = createAlphaAnimation(0.59f, 0);
				overlay.startAnimation(alphaAnimation);
				endingAnimation = alphaAnimation;
			}

			// The fade lasts 400 ms and the slide 300 ms, so attaching to the fade means both have
			// finished when the listener runs.
			endingAnimation.setAnimationListener(new SheetHideAnimationListener(this));
		}
	}
}
