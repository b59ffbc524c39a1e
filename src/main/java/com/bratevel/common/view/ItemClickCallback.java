/*
 * Callback reporting a tap on a banner item by its index.
 */
package com.bratevel.common.view;

public interface ItemClickCallback {

    void onItemClick(int index);
}
