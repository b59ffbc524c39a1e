package com.bratevel.common.view;

import android.view.View;
import android.widget.TextView;

/**
 * Views of one ListfDetailMuluView row.
 */
final class MuluItemHolder {
	View view;
	TextView titleView;
	TextView sourceView;
	View bottomLine;
}
