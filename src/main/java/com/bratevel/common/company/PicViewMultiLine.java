/*
 * Lays out pictures as a vertical stack of PicViewSingleLine rows, with columns pictures per row
 * and at most columns × maxCount pictures (18 with the defaults 3 and 6). A lone picture gets one
 * row sized to its aspect ratio. Otherwise every row is one cell tall, a cell being one column's
 * share of the width less 40. setImages rebuilds all rows on each call and does nothing for null
 * data.
 */
package com.bratevel.common.company;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;

import com.bratevel.common.bean.ListItemSubMediaBean;
import com.bratevel.mobileforzhydnew.reader.R;

import java.util.ArrayList;
import java.util.List;

public class PicViewMultiLine extends LinearLayout {
	private ArrayList lines;
	private boolean singleImage;
	private Context context;
	private int maxCount = 6;
	private int columns = 3;

	private int width = 0;

	public PicViewMultiLine(Context context) {
		super(context);
		this.context = context;
		setOrientation(VERTICAL);
	}

	public PicViewMultiLine(Context context, AttributeSet attrs) {
		super(context, attrs);
		this.context = context;
		setOrientation(VERTICAL);
	}

	public final void setImages(List data, int w) {
		if (data != null) {
			width = w;
			lines = new ArrayList();
			ArrayList columnsData = new ArrayList();
			int length;
			// Items past columns * maxCount are dropped; for example, 20 pictures give 18.
			if (data.size() < columns * maxCount) {
				length = data.size();
			} else {
				length = columns * maxCount;
			}
			for (int i = 0; i < length; i++) {
				columnsData.add(data.get(i));
				// A row closes after every columns items or at the last item, so 7 pictures give
				// rows of 3, 3 and 1.
				if ((i + 1) % columns == 0 || i == length - 1) {
					lines.add(columnsData);
					columnsData = new ArrayList();
				}
			}
			// The single-picture layout is used only when there is exactly one picture in total.
			if (lines.size() == 1 && ((ArrayList) lines.get(0)).size() == 1) {
				singleImage = true;
			} else {
				singleImage = false;
			}

			removeAllViews();
			PicViewSingleLine sv;
			LayoutParams llp;
			for (int i = 0; i < lines.size(); i++) {
				ArrayList linesData = (ArrayList) lines.get(i);
				sv = new PicViewSingleLine(context);
				if (singleImage) {

					// A width of 0 falls back to 500, and only in the single-picture case.
					if (width == 0) {
						width = 500;
					}
					// A single picture keeps its aspect ratio; its height is capped
					int singleWidth = width;
					// The height (imgWidth) is width × picture height / picture width in integer
					// maths; for example, a width of 500 and a 400×300 picture give 375. A picture
					// width of 0 throws here.
					int imgWidth = width
							* ((ListItemSubMediaBean) linesData.get(0)).height
							/ ((ListItemSubMediaBean) linesData.get(0)).width;
					int max = (int) getResources().getDimension(
							R.dimen.photo_wall_single_height);
					// If the height exceeds photo_wall_single_height, it is capped there and the
					// width is scaled back by the same ratio.
					if (imgWidth > max) {
						imgWidth = max;
						singleWidth = max
								* ((ListItemSubMediaBean) linesData
										.get(0)).width
								/ ((ListItemSubMediaBean) linesData
										.get(0)).height;
					}
					llp = new LayoutParams(singleWidth, imgWidth);
					llp.topMargin = 20;
					addView(sv, llp);
					// -1 is passed as the cell width because a single row sizes its image by
					// weight.
					sv.bindImages(linesData, singleImage, i, data, -1, columns);
				} else {
					// Each row is one cell tall, (width − 40) / columns; for example, (1000 − 40)
					// / 3 = 320. The same value is passed as the row's cell width.
					llp = new LayoutParams(LayoutParams.MATCH_PARENT,
							(width - 40) / columns);
					llp.topMargin = 20;
					addView(sv, llp);
					sv.bindImages(linesData, singleImage, i, data,
							(width - 40) / columns, columns);
				}

			}
		}
	}

}
