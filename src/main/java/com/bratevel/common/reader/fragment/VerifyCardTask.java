package com.bratevel.common.reader.fragment;

import android.os.AsyncTask;

import com.bratevel.common.bean.CompanyCardBean;
import com.bratevel.common.reader.fragment.callback.ItemCallback;
import com.bratevel.common.util.AppUtils;

/**
 * Checks a company card number and password. A valid card goes to the host with the entered
 * number and password on it.
 */
final class VerifyCardTask extends AsyncTask {
	final CompanyCardInputFragment fragment;
	final String cardNumber;
	final String password;

	VerifyCardTask(CompanyCardInputFragment fragment, String cardNumber, String password) {
		this.fragment = fragment;
		this.cardNumber = cardNumber;
		this.password = password;
	}

	@Override
	protected final Object doInBackground(Object[] args) {
		return fragment.accountManager.getCardInfo(cardNumber, password);
	}

	@Override
	protected final void onPostExecute(Object result) {
		CompanyCardBean bean = (CompanyCardBean) result;
		super.onPostExecute(bean);
		fragment.progressHelper.dismiss();
		if (isCancelled() || bean == null) {
			return;
		}
		// Status 0 is a rejection carrying a message.
		if (bean.status == 0) {
			AppUtils.showToast(fragment.act, bean.message);
		} else {
			fragment.cardInfo = bean;
			bean.cardNumber = cardNumber;
			bean.cardPassword = password;
			if (fragment.iset != null) {
				((ItemCallback) fragment.iset).onItemClicked(bean);
			}
		}
	}
}
