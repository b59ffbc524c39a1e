/*
 * Callback that receives the chosen city as a plain string.
 */
package com.bratevel.common.city.select;

public interface OnCitySelectedListener {
    public void onCitySelected(String city);
}
