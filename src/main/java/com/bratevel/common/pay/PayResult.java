/*
 * Splits a raw payment result on semicolons and keeps only the value inside resultStatus={...};
 * empty input leaves the status null.
 */
package com.bratevel.common.pay;

import android.text.TextUtils;

/**
 * 支付宝支付结果: resultStatus={9000};memo={...};result={...}
 */
public final class PayResult {
	private String resultStatus;

	public PayResult(String rawResult) {
		if (TextUtils.isEmpty(rawResult)) {
			return;
		}
		String[] resultParams = rawResult.split(";");
		for (String resultParam : resultParams) {
			if (resultParam.startsWith("resultStatus")) {
				resultStatus = getValue(resultParam, "resultStatus");
			}
		}
	}

	private static String getValue(String content, String key) {
		String prefix = key + "={";
		// The last closing brace ends the value, e.g. "resultStatus={abc}" gives "abc"; without a
		// brace after the prefix the result is null.
		int end = content.lastIndexOf("}");
		if (!content.startsWith(prefix) || end < prefix.length()) {
			return null;
		}
		return content.substring(prefix.length(), end);
	}

	public String getResultStatus() {
		return resultStatus;
	}
}
