package com.bratevel.common.reader.main.fragment;

import android.app.Activity;
import android.os.Bundle;

import com.bratevel.common.account.DataRepository;
import com.bratevel.common.bean.CompanyCardBean;
import com.bratevel.common.reader.fragment.OpenCompanyCardFragment;
import com.bratevel.common.reader.fragment.callback.ActionCallback;
import com.bratevel.common.reader.fragment.callback.ItemCallback;
import com.bratevel.common.util.ActivityNavigator;
import com.bratevel.common.util.AppPrefs;
import com.bratevel.common.util.AppUtils;

/**
 * 企业卡输入回调: a verified card replaces the input page with the card page. Once the card is
 * bound, a stored company id opens the company main screen; otherwise the page closes and the page
 * below gets request code 1 with RESULT_OK.
 */
final class CompanyCardInputCallback implements ItemCallback {

	final BaseMainFragment me;

	CompanyCardInputCallback(BaseMainFragment fragment) {
		me = fragment;
	}

	@Override
	public final void onAttach() {
		me.popFragment();
	}

	@Override
	public final void onDetach() {
	}

	@Override
	public final void onItemClicked(CompanyCardBean card) {
		me.popFragment();
		OpenCompanyCardFragment f = new OpenCompanyCardFragment();
		f.callback = new ActionCallback() {
			@Override
			public void onAction() {
				if (AppPrefs.getCompanyEId(me.act) != null) {
					DataRepository.getInstance(me.getActivity()).clearReadingRoomCache();
					ActivityNavigator.openMainFragment(me.act);
					me.act.finish();
				} else {
					me.popFragment();
					me.getTopFragment().onActivityResult(1, Activity.RESULT_OK, null);
					AppUtils.showToast(me.act, "操作成功");
				}
			}

			@Override
			public void onAttach() {
				me.popFragment();
			}

			@Override
			public void onDetach() {
			}
		};
		Bundle extras = new Bundle();
		extras.putSerializable("bean", card);
		f.setArguments(extras);
		me.pushFragment(f);
	}

}
