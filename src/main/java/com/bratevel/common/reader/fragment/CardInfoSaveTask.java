/*
 * Looks up a card in the background with the two entered strings and, on success, stores the
 * returned CompanyCardBean on the fragment. It then passes the card to the fragment's callback as
 * an ItemCallback. A null result only hides the loader, and status 0 only shows the server
 * message.
 */
package com.bratevel.common.reader.fragment;

import android.os.AsyncTask;

import com.bratevel.common.bean.CompanyCardBean;
import com.bratevel.common.reader.fragment.callback.ItemCallback;
import com.bratevel.common.util.AppUtils;

final class CardInfoSaveTask extends AsyncTask {
    final CompanyCardInputFragment1 fragment;
    final String contactName;
    final String contactPhone;

    /**
     * On success the first string becomes cardNumber and the second cardPassword; getCardInfo
     * receives them in that same order.
     */
    CardInfoSaveTask(CompanyCardInputFragment1 companyCardInputFragment1, String n, String p) {
        fragment = companyCardInputFragment1;
        this.contactName = n;
        this.contactPhone = p;
    }

    @Override
    protected final Object doInBackground(Object... params) {
        return fragment.dataSource.getCardInfo(contactName, contactPhone);
    }

    @Override
    protected final void onPostExecute(Object result) {
        CompanyCardBean bean = (CompanyCardBean) result;
        super.onPostExecute(bean);
        // Dismissed before the cancel check, so a cancelled task still hides the loader.
        fragment.loader.dismiss();
        if (isCancelled()) {
            return;
        }
        if (bean == null) {
            return;
        }
        if (bean.status == 0) {
            AppUtils.showToast(fragment.activity, bean.message);
        } else {
            fragment.cardInfo = bean;
            // The entered card number and password go on the card before the callback
            // receives the card.
            fragment.cardInfo.cardPassword = contactPhone;
            fragment.cardInfo.cardNumber = contactName;
            // The callback field is cast to ItemCallback, so whatever the fragment stores there
            // must implement it.
            if (fragment.callback != null) {
                ((ItemCallback) fragment.callback).onItemClicked(fragment.cardInfo);
            }
        }
    }
}
