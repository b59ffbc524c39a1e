/*
 * Type held by MyTwoItemView as its item listener; it declares no methods.
 */
package com.bratevel.common.foshan.view;

public  interface ItemClickListener {
}
