/*
 * Handles a tap on the third organisation-type option. It closes the type dialog, copies the
 * option's text into typeView in the common red color, and sets orgType to 3.
 */
package com.bratevel.common.reader.fragment;

import android.view.View;
import android.widget.TextView;

import com.bratevel.mobileforzhydnew.reader.R;

final class ApplyOption3ClickListener implements View.OnClickListener {
    final CompanyApplyFragment1 fragment;
    final TextView optionView;

    ApplyOption3ClickListener(CompanyApplyFragment1 fragment, TextView optionView) {
        this.fragment = fragment;
        this.optionView = optionView;
    }

    @Override
    public final void onClick(View view) {
        fragment.typeDialog.cancel();
        fragment.typeView.setText(optionView.getText().toString());
        fragment.typeView.setTextColor(fragment.activity.getResources().getColor(R.color.common_red_color));
        // TrialApplySubmitTask sends orgType as the type argument of applyCompany, so this 3 is
        // the value the server receives.
        fragment.orgType = 3;
    }
}
