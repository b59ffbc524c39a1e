/*
 * Shows a company card passed as the serializable "bean" argument and picks the card view by login
 * state: OpenCompanyCardView when AppPrefs has no user name, LoggedInCompanyCardView otherwise.
 * Both views report back through CardActionCallback. Using the card is forwarded to the fragment's
 * callback. Cancelling opens SSO login with request code 1001, and a RESULT_OK for that code is
 * treated as using the card.
 */
package com.bratevel.common.reader.fragment;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

import com.bratevel.common.bean.CompanyCardBean;
import com.bratevel.common.reader.fragment.callback.ActionCallback;
import com.bratevel.common.util.ActivityNavigator;
import com.bratevel.common.util.AppPrefs;
import com.bratevel.common.view.CardActionCallback;
import com.bratevel.common.view.LoggedInCompanyCardView;
import com.bratevel.common.view.OpenCompanyCardView;
import com.bratevel.mobileforzhydnew.reader.R;

public class OpenCompanyCardFragment extends BaseNewSwipeFragment implements CardActionCallback {
	
	private OpenCompanyCardView cardView;
	private CompanyCardBean companyCard;
	
	private LinearLayout contentLayout;
	
	private LoggedInCompanyCardView fallbackCardView;

	@Override
	public final View getView(LayoutInflater inflater) {
		View view = inflater.inflate(R.layout.activity_open_company_card, null);
		return view;
	}

	@Override
	public final void initView() {
		applyTopBar("使用卡");
		
		contentLayout = (LinearLayout) findView(R.id.at_open_company_card_content_layout);
		Bundle args = getArguments();
		if (args != null)
			companyCard = (CompanyCardBean) args.getSerializable("bean");
		
		// Without a card nothing is added, and the content area stays empty.
		if (companyCard == null)
			return;
		
		if (AppPrefs.getUserName(activity) == null) {
			cardView = new OpenCompanyCardView(activity, this, companyCard);
			contentLayout.addView(cardView.getRootView());
		} else {
			fallbackCardView = new LoggedInCompanyCardView(activity, this, companyCard);
			// The logged-in view is added at full width and content height; the other view uses
			// the addView defaults.
			contentLayout.addView(fallbackCardView.getRootView(), LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
		}
	}

	@Override
	public final void initData() {
	}

	@Override
	public final void refreshTheme() {
	}
	
	@Override
	public final void onCardUsed() {
		// The listener is cast to ActionCallback, so whoever sets callback here must
		// implement it.
		if (callback != null)
			((ActionCallback)callback).onAction();
	}

	@Override
	public final void onCardCancel() {
		// Request code 1001 is the one onActivityResult checks for.
		ActivityNavigator.openSsoLogin(activity, 1001);
	}

	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
	}

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Other request codes, or a login that did not return RESULT_OK, are ignored.
		if (requestCode == 1001 && resultCode == Activity.RESULT_OK) {
			onCardUsed();
		}
	}
}
