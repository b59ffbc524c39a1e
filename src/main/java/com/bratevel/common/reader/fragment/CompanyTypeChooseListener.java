package com.bratevel.common.reader.fragment;

import android.view.View;
import android.widget.TextView;

import com.bratevel.mobileforzhydnew.reader.R;

/**
 * 企业: closes the type dialog, shows the option's label in red and sets companyType to 1.
 */
final class CompanyTypeChooseListener implements View.OnClickListener {
	final CompanyApplyFragment fragment;
	final TextView optionView;

	CompanyTypeChooseListener(CompanyApplyFragment fragment, TextView optionView) {
		this.fragment = fragment;
		this.optionView = optionView;
	}

	@Override
	public final void onClick(View view) {
		fragment.typeDialog.cancel();
		fragment.typeView.setText(optionView.getText().toString());
		fragment.typeView.setTextColor(fragment.act.getResources().getColor(R.color.common_red_color));
		fragment.companyType = 1;
	}
}
