package com.bratevel.common.city.select;

/**
 * Runnable that hands control to the activity's loadCityData.
 */
final class LoadCitysRunnable implements Runnable {
	final CitysActivity parent;

	LoadCitysRunnable(CitysActivity activity) {
		this.parent = activity;
	}

	@Override
	public final void run() {
		CitysActivity.loadCityData(this.parent);
	}
}
