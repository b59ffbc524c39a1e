/*
 * Installs the loaded city record on the main list: a non-null message builds a fresh adapter over
 * its rows, notes each letter header's position for the index bar, dismisses the location helper
 * and starts the follow-up load with the record's timestamp.
 */
package com.bratevel.common.city.select;

import android.os.Handler;
import android.os.Message;

final class CityDataHandler extends Handler {
	final CitysActivity activity;

	CityDataHandler(CitysActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void handleMessage(Message message) {
		super.handleMessage(message);

		if (message.obj !=null) {
			CityRecord cityRecord = (CityRecord) message.obj;
			activity.cityGroups = cityRecord.items;
			long timestamp = cityRecord.timestamp;

			activity.cityLoader = new CityListAdapter2(this.activity,
					this.activity.activity);
			activity.cityLoader.setItems(activity.cityGroups);
			this.activity.cityListView
					.setAdapter(this.activity.cityLoader);

			if (this.activity.cityGroups == null)
				return;
			
			int i = 0;
			while (i < activity.cityGroups.size()) {
				CityBean cityBean = (CityBean) this.activity.cityGroups
						.get(i);
				// type 1 marks a letter header row
				if (cityBean.type == 1) {
					// Header B at index 12 maps B to 12, and LetterIndexListener later scrolls to
					// row 13.
					this.activity.indexMap.put(cityBean.initial, i);
				}
				i += 1;
			}
			this.activity.locationHelper.dismiss();
			CitysActivity.startLoadTask(this.activity, timestamp);
		}
	}
}
