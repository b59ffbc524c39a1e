/*
 * Forwards a tap on a product row's open button to VipProductView.showPayDialog with that
 * product's id.
 */
package com.bratevel.common.view;

import android.view.View;

import com.bratevel.common.bean.UserBean;

final class ProductClickListener implements View.OnClickListener {
  final ProductAdapter adapter;
  final UserBean product;

  ProductClickListener(ProductAdapter a, UserBean item) {
    adapter = a;
    product = item;
  }

  @Override
  public void onClick(View v) {
    adapter.owner.showPayDialog(product.id);
  };
}
