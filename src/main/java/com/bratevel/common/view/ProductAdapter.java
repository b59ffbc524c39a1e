/*
 * Adapts VipProductView's product list. Each row shows a product's name and intro, and its open
 * button reads R.string.xufei when the owner's vipInfo has a level name, or R.string.chongzhi
 * otherwise. Rows are reused through a ProductViewHolder kept in the view tag.
 */
package com.bratevel.common.view;

import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.bratevel.common.bean.UserBean;
import com.bratevel.mobileforzhydnew.reader.R;

import java.util.List;

final class ProductAdapter extends BaseAdapter {
  final VipProductView owner;
  private List products;

  ProductAdapter(VipProductView owner) {
    super();
    this.owner = owner;
  }

  public void setProducts(List products) {
    this.products = products;
    notifyDataSetChanged();
  }

  @Override
  public int getCount() {
    return products == null ? 0 : products.size();
  }

  @Override
  public Object getItem(int position) {
    return null;
  }

  @Override
  public long getItemId(int position) {
    return 0;
  }

  @Override
  public View getView(int position, View convertView, ViewGroup parent) {
    ProductViewHolder holder = null;
    if (convertView == null) {
      convertView = owner.inflater.inflate(R.layout.item_card_product, null);
      holder = new ProductViewHolder();
      holder.nameText =
          (MyNormalTextView) convertView.findViewById(R.id.item_card_product_tv_name);
      holder.introText =
          (MyNormalTextView) convertView.findViewById(R.id.item_card_product_tv_intro);
      holder.openText =
          (MyNormalTextView) convertView.findViewById(R.id.item_card_product_tv_open);
      convertView.setTag(holder);
    } else {
      holder = (ProductViewHolder) convertView.getTag();
    }
    // getView is only reached for positions below getCount, which is 0 for a null list, so
    // products is non-null here.
    UserBean item = (UserBean) products.get(position);
    holder.nameText.setText(item.name);
    holder.introText.setText(item.intro);
    // owner.vipInfo must be set before rows are drawn; showVipInfo assigns it before calling
    // setProducts.
    if (!TextUtils.isEmpty(owner.vipInfo.levelName)) {
      holder.openText.setText(owner.context.getString(R.string.xufei));
    } else {
      holder.openText.setText(owner.context.getString(R.string.chongzhi));
    }
    // A new listener on each call binds the button to this row's item, so a recycled row never
    // keeps an earlier product.
    holder.openText.setOnClickListener(new ProductClickListener(this, item));
    return convertView;
  }
}
