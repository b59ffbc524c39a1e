package com.bratevel.media.store;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.TimeZone;

public final class TimeUtils {
	/**
	 * Formats milliseconds as mm:ss. Minutes wrap each hour, so 65000 gives "01:05" and 3600000
	 * gives "00:00". Returns null if formatting throws.
	 */
	public static String format(long time) {
		SimpleDateFormat format = new SimpleDateFormat("mm:ss");
		// Format the value as a duration, independent of the device time zone
		format.setTimeZone(TimeZone.getTimeZone("UTC"));
		String formatedTime = null;
		try {
			formatedTime = format.format(new Date(time));

		} catch (Exception e) {
			e.printStackTrace();
		}
		return formatedTime;
	}
}
