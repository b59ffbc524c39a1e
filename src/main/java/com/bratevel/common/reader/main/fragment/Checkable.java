/*
 * Declares a single readiness query, isReady, that callers can poll before acting.
 */
package com.bratevel.common.reader.main.fragment;

public interface Checkable {

	boolean isReady();

}
