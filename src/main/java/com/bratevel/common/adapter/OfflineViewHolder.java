/*
 * Caches the pdf and tw progress layouts, the title and the divider of one offline row for reuse
 * by OfflineListAdapter.getView.
 */
package com.bratevel.common.adapter;

import android.view.View;
import android.widget.TextView;

import com.bratevel.newcustom.view.OfflineItemRelativaLayout;

/**
 * ViewHolder for offline list items.
 */
final class OfflineViewHolder {
    OfflineItemRelativaLayout pdfLayout;
    OfflineItemRelativaLayout twLayout;
    TextView titleView;
    View lineView;
}
