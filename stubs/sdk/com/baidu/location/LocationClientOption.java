// Stand-in for Baidu Location SDK's LocationClientOption (not served): holds the options the app sets.
package com.baidu.location;

public class LocationClientOption {
	boolean openGps;
	String addrType;
	String coorType;
	int scanSpan;
	boolean cacheDisabled;

	public void setOpenGps(boolean openGps) {
		this.openGps = openGps;
	}

	public void setAddrType(String addrType) {
		this.addrType = addrType;
	}

	public void setCoorType(String coorType) {
		this.coorType = coorType;
	}

	public void setScanSpan(int scanSpan) {
		this.scanSpan = scanSpan;
	}

	public void disableCache(boolean disable) {
		this.cacheDisabled = disable;
	}
}
