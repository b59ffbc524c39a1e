/*
 * Click handler for one recent-city row that hands that row's city to the activity's recent-city
 * selection logic.
 */
package com.bratevel.common.city.select;

import android.view.View;

import com.bratevel.common.bean.ShareInfo;

final class CityItemClickListener implements View.OnClickListener {
    final CityListAdapter adapter;
    final ShareInfo city;

    CityItemClickListener(CityListAdapter listAdapter,
                          ShareInfo info) {
        adapter = listAdapter;
        city = info;
    }

    @Override
    public final void onClick(View view) {
        // Clicks are ignored while the owning activity has no selected city.
        if (adapter.owner.selectedCity != null) {
            CitysActivity.selectRecentCity(adapter.owner, city);
        }
    }
}
