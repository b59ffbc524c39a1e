/*
 * Caches a product row's three text views, stored as the row's tag.
 */
package com.bratevel.common.view;

final class ProductViewHolder {
  MyNormalTextView nameText,
      introText,
      openText; // 续费，充值
}
