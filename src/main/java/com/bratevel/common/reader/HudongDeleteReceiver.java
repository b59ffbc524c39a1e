/*
 * Removes an item from the list fragment when a broadcast with action "delete" arrives, using the
 * id string from its extras; any other action is ignored.
 */
package com.bratevel.common.reader;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

final class HudongDeleteReceiver extends BroadcastReceiver {
	final HudongListActivity activity;
	HudongDeleteReceiver(HudongListActivity activity) {
		this.activity = activity;
	}
	@Override
	public final void onReceive(Context ctx, Intent intent) {
		if(intent.getAction().equals("delete")) {
			Bundle extras = intent.getExtras();
			String id = extras.getString("id");
			activity.listFragment.removeItem(id);
		}
	}
}
