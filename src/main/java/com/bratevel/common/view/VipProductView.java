/*
 * Builds the header above a VIP card list: membership details, a product list driven by
 * ProductAdapter, and a history-record link. showVipInfo fills it from a LibraryBean. A product's
 * open button leads to showPayDialog, whose buy, use-card and cancel options are handled by
 * separate listener classes that reach back into this object's package-private fields.
 * setPayListener and setCardListener must be called before those taps, because the listeners call
 * them without a null check.
 */
package com.bratevel.common.view;

import android.app.Dialog;
import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.bratevel.common.bean.LibraryBean;
import com.bratevel.mobileforzhydnew.reader.R;

/**
 * 用户充值卡分类arrayListView引用的头部
 * 
 */
public final class VipProductView {
	Context context;
	VipCardUseListener cardListener;
	LayoutInflater inflater;
	LibraryBean vipInfo;
	VipHistoryListener payListener;//充值记录监听器
	private ProductAdapter productAdapter;
	Dialog payDialog;//支付方式选择对话框
	private View view;
	private MyListView productList;//商品列表
	private MyNormalTextView levelTitle,// 会员信息：
			levelValue,
			tipText,
			validTimeTitle,// 有效期：
			validTimeValue,// 剩余天数
			validTimeTitle02,// 天
			recordText;// 历史充值记录
	public VipProductView(Context context) {
		super();
		this.context = context;
		inflater = LayoutInflater.from(context);
		view = inflater.inflate(R.layout.head_vip_product, null);
		productList = (MyListView) view.findViewById(R.id.head_card_product_xlistview);
		levelTitle = (MyNormalTextView) view.findViewById(R.id.head_card_product_tv_mylevel_title);
		levelValue = (MyNormalTextView) view.findViewById(R.id.head_card_product_tv_mylevel_value);
		tipText = (MyNormalTextView) view.findViewById(R.id.head_card_product_tv_tip);
		validTimeTitle = (MyNormalTextView) view.findViewById(R.id.head_card_product_tv_myvalid_time_title);
		validTimeTitle02 = (MyNormalTextView) view.findViewById(R.id.head_card_product_tv_myvalid_time_title02);
		validTimeValue = (MyNormalTextView) view.findViewById(R.id.head_card_product_tv_myvalid_time_value);
		recordText = (MyNormalTextView) view.findViewById(R.id.head_card_product_tv_record);
		productAdapter = new ProductAdapter(VipProductView.this);
		productList.setAdapter(productAdapter);
	}

	/** 返回头部布局 */
	public View getView() {
		return view;
	}

	/** 赋值VIP相关信息 */
	public void showVipInfo(LibraryBean v) {
		// A null argument leaves the view as it was.
		if (v != null) {
			// vipInfo is assigned before setProducts because drawing the rows reads
			// vipInfo.levelName.
			vipInfo = v;
			productAdapter.setProducts(v.items);
			// A non-empty level name fills in the level, expiry date and remaining days. Otherwise
			// only the tip text is made visible, and the level fields keep whatever text they had.
			if (!TextUtils.isEmpty(v.levelName)) {
				tipText.setVisibility(View.GONE);
				levelTitle.setText("会员信息：");
				levelValue.setText(v.levelName);
				validTimeTitle.setText("有效期：至" + v.expireDate + "，还剩" + "  ");
				validTimeValue.setText(v.remainDays);
				validTimeTitle02.setText(" 天");
			} else {
				tipText.setVisibility(View.VISIBLE);
			}
			// The history link is shown and wired on every non-null call, with or without a level.
			recordText.setVisibility(View.VISIBLE);
			recordText.setText("历史充值记录");
			recordText.setOnClickListener(new VipHistoryClickListener(this));

		}
	}

	public void setPayListener(VipHistoryListener payOnClickListener) {
		this.payListener = payOnClickListener;
	}

	public void setCardListener(VipCardUseListener cardOnClickListener) {
		this.cardListener = cardOnClickListener;
	}

	public void showPayDialog(String userid) {
		// Each call builds a new dialog and overwrites payDialog, so the option listeners cancel
		// the latest one.
		payDialog = new Dialog(context, R.style.commondialog);
		View v = payDialog.getLayoutInflater().inflate(R.layout.dialog_pay_choose, null);
		TextView buyTv = (TextView) v.findViewById(R.id.dialog_pay_choose_tv_buyvip);
		TextView useCardTv = (TextView) v.findViewById(R.id.dialog_pay_choose_tv_usecard);
		TextView cancelTv = (TextView) v.findViewById(R.id.dialog_pay_choose_tv_cancel);
		buyTv.setOnClickListener(new BuyVipClickListener(this, userid));
		useCardTv.setOnClickListener(new UseCardClickListener(this));
		cancelTv.setOnClickListener(new CancelClickListener(this));
		payDialog.setContentView(v);
		payDialog.setCancelable(true);
		payDialog.show();
	}

}
