/*
 * Single-method callback interface whose onTrigger takes no arguments and returns nothing.
 */
package com.bratevel.common.view;

public interface BannerActionListener {

    void onTrigger();
}
