package com.bratevel.common.city.select;

import android.content.Context;
import android.text.TextUtils;

import java.util.List;

/**
 * Connects the search dialog to the activity. Picks go to onEntrySelected and query text goes to
 * searchCities.
 */
final class CitySearchCallback extends CitySearchDialog {

	CitySearchCallback(CitysActivity activity,Context context) {
		super(context);
		this.parent = activity;
	}

	final CitysActivity parent;

	@Override
	public final void onCitySelected(CityEntry city) {
		CitysActivity.onEntrySelected(this.parent, city);
	}

	@Override
	public final void onQueryChanged(String query) {
		// An empty or null query clears the results instead of starting a search.
		if (TextUtils.isEmpty(query)) {
			this.parent.searchDialog.showResults((List) null);
		} else {
			CitysActivity.searchCities(this.parent, query);
		}
	}
}
