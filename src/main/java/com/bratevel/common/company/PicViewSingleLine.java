/*
 * Draws one horizontal row of pictures and attaches a tap listener to each picture shown. In grid
 * mode it always adds count image views of a fixed width and fills only those that have data. In
 * single mode it adds one weighted view per item. It keeps the full picture list and its row index
 * in fields the click listeners can read, since each listener receives this row.
 */
package com.bratevel.common.company;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.bratevel.common.bean.ListItemSubMediaBean;
import com.bratevel.imagefacade.ImageLoaderFacade;

import java.util.List;

public class PicViewSingleLine extends LinearLayout {
	Context context;
	private LayoutInflater inflater;
	int count = 3;
	private boolean singleImage;

	List images;
	int position;
	private int itemWidth;

	public PicViewSingleLine(Context context) {
		super(context);

		init(context);
	}

	public PicViewSingleLine(Context context, AttributeSet attrs) {
		super(context, attrs);

		init(context);
	}

	private void init(Context context) {
		this.context = context;
		setOrientation(HORIZONTAL);
		inflater = LayoutInflater.from(this.context);
	}

	public final void bindImages(List data, boolean single, final int p,
			List images2, int itemWidth, int count) {
		// Clears earlier image views, so a reused row does not stack pictures.
		removeAllViews();
		this.count = count;
		this.singleImage = single;
		this.itemWidth = itemWidth;
		this.images = images2;
		this.position = p;
		ImageView sivs;
		LayoutParams llp;
		ListItemSubMediaBean bean;
		if (!singleImage) {

			// Cells past data.size() still take space but get no image and no listener; for
			// example, with count 3 and one picture, two blank cells follow it.
			for (int i = 0; i < count; i++) {
				sivs = new ImageView(context);
				sivs.setScaleType(ImageView.ScaleType.CENTER_CROP);
				llp = new LayoutParams(LayoutParams.MATCH_PARENT,
						LayoutParams.MATCH_PARENT);
				llp.rightMargin = 20;
				// The fixed cell width replaces MATCH_PARENT, and cells are separated by a right
				// margin of 20.
				llp.width = this.itemWidth;
				addView(sivs, llp);
				if (i < data.size()) {
					bean = (ListItemSubMediaBean) data.get(i);
					ImageLoaderFacade.displayImage(sivs, bean.middleUrl);
					// i is the index within this row, not within the full picture list.
					sivs.setOnClickListener(new PicViewSingleLineClickListener(
							this, bean, i));
				}

			}
		} else {
			// In single mode each picture gets weight 1, so all pictures share the row width
			// equally, with a margin of 10 on each side.
			for (int i = 0; i < data.size(); i++) {
				final ListItemSubMediaBean b2 = (ListItemSubMediaBean) data
						.get(i);
				sivs = new ImageView(context);
				sivs.setScaleType(ImageView.ScaleType.CENTER_CROP);
				llp = new LayoutParams(LayoutParams.MATCH_PARENT,
						LayoutParams.MATCH_PARENT);
				llp.weight = 1.0f;
				llp.leftMargin = 10;
				llp.rightMargin = 10;
				addView(sivs, llp);
				ImageLoaderFacade.displayImage(sivs, b2.middleUrl);

				sivs.setOnClickListener(new PicViewSingleLineTapListener(this,
						b2, i));
			}
		}
	}

}
