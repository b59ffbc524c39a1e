/*
 * Caches the three views of one thumbnail item. They are looked up once from the inflated layout,
 * and the holder is stored as the item's tag, so recycled views skip findViewById.
 */
package com.bratevel.view.mupdf;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bratevel.mobileforzhydnew.reader.R;

public final class PreviewViewHolder {

	public PDFPreviewView preview = null;
	public int pageIndex = 0;
	TextView numberText = null;
	LinearLayout container = null;

	PreviewViewHolder(View view) {
		preview = (PDFPreviewView) view.findViewById(R.id.preview_pager_bm_pv);
		numberText = (TextView) view.findViewById(R.id.preview_pager_num_tv);
		container = (LinearLayout) view.findViewById(R.id.preview_pager_main_ll);
	}
}
