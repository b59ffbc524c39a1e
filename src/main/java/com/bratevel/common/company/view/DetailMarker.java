package com.bratevel.common.company.view;

/**
 * Has no methods. QueryTask holds it as deleteCallback.
 */
public abstract interface DetailMarker {

}
