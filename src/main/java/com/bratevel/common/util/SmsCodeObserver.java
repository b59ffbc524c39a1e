/*
 * Reacts to changes in the SMS store by reading the newest inbox message. When that message
 * mentions the app name, it puts a code taken from the message into the given EditText. The caller
 * registers and unregisters the observer, and onChange runs on the handler passed in.
 */
package com.bratevel.common.util;

import android.app.Activity;
import android.database.ContentObserver;
import android.database.Cursor;
import android.net.Uri;
import android.os.Handler;
import android.widget.EditText;

import com.bratevel.mobileforzhydnew.reader.R;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * 监听短信内容变化
 */
public final class SmsCodeObserver extends ContentObserver {

	/**
	 * SMS短信收件箱
	 */
	private final String smsInboxUri = "content://sms/inbox";

	private EditText codeEditText;

	private String appName;

	private Activity activity;

	public SmsCodeObserver(Activity activity, Handler handler,
			EditText codeEditText) {
		super(handler);
		this.activity = activity;
		this.codeEditText = codeEditText;
		appName = activity.getResources().getString(R.string.app_name);
	}

	/**
	 * 获取验证码
	 *
	 * @param smsBody
	 * @return code
	 */
	private static String extractCode(String smsBody) {
		String code = "";
		Pattern pattern = Pattern.compile("[0-9\\.]+");
		Matcher matcher = pattern.matcher(smsBody);

		// Every run of digits and dots is scanned, and the last run that is 4 or 6 characters long
		// wins. For example, "code 1234, ref 567890" gives "567890"; with no such run the result
		// is an empty string.
		while (matcher.find()) {
			if (matcher.group().length() == 6 || matcher.group().length() == 4)
				code = matcher.group();
		}
		return code;
	}

	@Override
	public void onChange(boolean selfChange) {
		super.onChange(selfChange);

		// Without the READ_SMS permission the inbox is never queried.
		if(!PermissionConstants.hasPermission(activity, PermissionConstants.readSmsPermission)){
			return;
		}

		// Sorted by date descending, so the first row is the newest message.
		Cursor smsInboxCursor = activity.getContentResolver().query(
				Uri.parse(smsInboxUri), null, null, null, "date desc");
		if (smsInboxCursor != null && smsInboxCursor.getCount() > 0) {
			if (smsInboxCursor.moveToFirst()) {
				String smsBody = smsInboxCursor.getString(smsInboxCursor
						.getColumnIndex("body"));// 短信内容
				if (smsBody.contains(appName)) {
					String code = extractCode(smsBody);
					codeEditText.setText(code);
				}
			}
		}
		if (smsInboxCursor != null) {
			smsInboxCursor.close();
		}

	}
}
