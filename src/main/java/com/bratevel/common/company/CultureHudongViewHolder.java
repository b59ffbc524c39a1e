/*
 * Holds the item view of one list row, so a recycled row skips findViewById.
 */
package com.bratevel.common.company;

import com.bratevel.common.company.view.HudongListItemView;

final class CultureHudongViewHolder {
	HudongListItemView itemView;
}
