/*
 * Gets the city record from the store's cache, falls back to parsing the JSON from GoeJsonReader
 * when the cache returns null, then posts the record as message 0 to the activity's handler.
 */
package com.bratevel.common.city.select;

final class CityDataLoader implements Runnable {
	final CitysActivity activity;

	CityDataLoader(CitysActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void run() {
		CityRecord cityRecord = this.activity.cityStore.loadGeoBeans();
		if (cityRecord == null) {
			String readGoeJson = new GoeJsonReader(activity.activity)
					.readGoeJson();
			cityRecord = this.activity.cityStore.parseGeoBeans(readGoeJson);
		}
		this.activity.handler.obtainMessage(0, cityRecord)
				.sendToTarget();
	}
}
