/*
 * Fetches the geo list for the given value from the activity's database helper in the background,
 * parses it, and caches the record only when it has items; the record, possibly null, is the
 * result.
 */
package com.bratevel.common.city.select;

import android.os.AsyncTask;

final class CityLoadTask extends AsyncTask {
	final CitysActivity activity;
	final long cityId;

	CityLoadTask(CitysActivity activity, long cityId) {
		this.activity = activity;
		this.cityId = cityId;
	}

	@Override
	protected final Object doInBackground(Object[] objectArray) {
		String task = this.activity.dbHelper.getGeoList(cityId);
		CityRecord cityRecord = this.activity.cityStore.parseGeoBeans(task);
		if ((cityRecord != null) && (cityRecord.items != null)) {
			this.activity.cityStore.saveGeoBeans(cityRecord);
		}
		return cityRecord;
	}

	@Override
	protected final void onPostExecute(Object Record) {
		super.onPostExecute((CityRecord) Record);
		isCancelled();
	}
}
