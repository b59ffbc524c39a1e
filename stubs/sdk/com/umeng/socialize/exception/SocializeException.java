// Stand-in for Umeng social SDK v4's SocializeException (not served).
package com.umeng.socialize.exception;

public class SocializeException extends Exception {
	public SocializeException(String message) {
		super(message);
	}
}
