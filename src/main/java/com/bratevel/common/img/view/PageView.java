/*
 * Wraps one inflated page layout holding an image view and a progress bar, and passes the pager's
 * calls through to them.
 */
package com.bratevel.common.img.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import com.bratevel.mobileforzhydnew.reader.R;

public final class PageView extends RelativeLayout {
	private MyNewImageView imageView;
	private ProgressBar progressBar;

	public PageView(Context context) {
		super(context);
		View v = LayoutInflater.from(context).inflate(
				R.layout.fragment_imge, null);
		// -1 is MATCH_PARENT for both width and height.
		addView(v, -1, -1);
		this.imageView = ((MyNewImageView) v
				.findViewById(R.id.fg_mynewimge));
		this.progressBar = ((ProgressBar) v
				.findViewById(R.id.fg_loading_bar));
	}

	public final MyNewImageView getImageView() {
		return this.imageView;
	}

	public final boolean isImageReady() {
		// What the pager calls ready is the image's isZoomed result, which controls whether the
		// pager may take a drag.
		return this.imageView.isZoomed();
	}

	public final void setBitmap(Bitmap paramBitmap) {
		this.imageView.displayBitmap(paramBitmap);
	}

	public final void setEdgeListener(PageEdgeListener paramEdgeListener) {
		this.imageView.setEdgeListener(paramEdgeListener);
	}

	public final void setImageIndex(int paramInt) {
		this.imageView.setPageNumber(paramInt);
	}

	public final void setLoading(boolean paramBoolean) {
		if (paramBoolean) {
			this.progressBar.setVisibility(View.VISIBLE);
		} else {
			// GONE, not INVISIBLE, so the hidden bar takes no layout space.
			this.progressBar.setVisibility(View.GONE);
		}
	}
}
