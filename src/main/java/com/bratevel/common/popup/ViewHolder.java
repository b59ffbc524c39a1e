/*
 * Row cache for ResultAdapter, holding the title TextView that is kept in a row's tag.
 */
package com.bratevel.common.popup;

import android.widget.TextView;

final class ViewHolder {
	TextView title;
}
