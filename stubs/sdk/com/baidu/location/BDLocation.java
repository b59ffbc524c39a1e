// Stand-in for Baidu Location SDK's BDLocation (not served). The device stand-in has no position
// service, so every location it reports is empty: no address, province, city or district.
package com.baidu.location;

public class BDLocation {
	private String addrStr;
	private String province;
	private String city;
	private String district;

	public String getAddrStr() {
		return addrStr;
	}

	public String getProvince() {
		return province;
	}

	public String getCity() {
		return city;
	}

	public String getDistrict() {
		return district;
	}
}
