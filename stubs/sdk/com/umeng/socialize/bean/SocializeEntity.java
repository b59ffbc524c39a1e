// Stand-in for Umeng social SDK v4's SocializeEntity (not served): the share subject of one service,
// handed back to post listeners.
package com.umeng.socialize.bean;

public class SocializeEntity {
	public final String descriptor;

	public SocializeEntity(String descriptor) {
		this.descriptor = descriptor;
	}
}
