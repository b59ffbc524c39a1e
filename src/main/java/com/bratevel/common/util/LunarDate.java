/*
 * Converts a Gregorian Calendar into the lunar month, day and leap flag once, in the constructor,
 * through ICU's ChineseCalendar, and formats them in toString.
 */
package com.bratevel.common.util;

import android.icu.util.ChineseCalendar;

import java.util.Calendar;

/**
 * 农历日期, toString() 形如 "闰四月初八"
 */
public final class LunarDate {
	private static final String[] MONTHS = { "正", "二", "三", "四", "五", "六",
			"七", "八", "九", "十", "冬", "腊" };
	private static final String[] TENS = { "初", "十", "廿", "三" };
	private static final String[] DIGITS = { "十", "一", "二", "三", "四", "五",
			"六", "七", "八", "九" };

	private final int month;// 1-12
	private final int day;// 1-30
	private final boolean leapMonth;

	public LunarDate(Calendar calendar) {
		ChineseCalendar lunar = new ChineseCalendar(calendar.getTime());
		// ICU's MONTH is zero-based, so one is added to get the 1-12 range that toString uses to
		// index MONTHS.
		month = lunar.get(ChineseCalendar.MONTH) + 1;
		day = lunar.get(ChineseCalendar.DAY_OF_MONTH);
		leapMonth = lunar.get(ChineseCalendar.IS_LEAP_MONTH) == 1;
	}

	private static String dayName(int day) {
		switch (day) {
		case 10:
			return "初十";
		case 20:
			return "二十";
		case 30:
			return "三十";
		default:
			// Example: day 8 gives TENS[0] + DIGITS[8], 初八, and day 23 gives 廿三. Days 10 and 20
			// need their own cases because the tables would give 十十 and 廿十.
			return TENS[day / 10] + DIGITS[day % 10];
		}
	}

	@Override
	public String toString() {
		return (leapMonth ? "闰" : "") + MONTHS[month - 1] + "月" + dayName(day);
	}
}
