/*
 * Supplies a page count to callers that need only the number of pages.
 */
package com.bratevel.common.view;

public interface PageCountProvider {

	int getCount();

}
