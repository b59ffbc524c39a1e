/*
 * Flips the zan state of the item's magazine through the data repository, then applies the state
 * the server returns. On success it adds or removes the current user in the magazine's zanUsers
 * list and refreshes the comments and the zan display. A null result or status 0 shows a toast and
 * leaves local data unchanged.
 */
package com.bratevel.common.company.view;

import android.os.AsyncTask;

import com.bratevel.common.bean.MagazineBean;
import com.bratevel.common.bean.ResultBean2;
import com.bratevel.common.bean.UserInfo;
import com.bratevel.common.util.AppPrefs;
import com.bratevel.common.util.AppUtils;
import com.bratevel.mobileforzhydnew.reader.R;

import java.util.ArrayList;

final class ToggleFavoriteTask extends AsyncTask {
	
	final HudongListItemView itemView;

    ToggleFavoriteTask(HudongListItemView hudongListItemView) {
        itemView = hudongListItemView;
    }

	 @Override
	 protected final Object doInBackground(Object[] arg) {
        // 1 - zanState turns 0 into 1 and 1 into 0, so the request asks for the opposite of the
        // current state, assuming zanState holds 0 or 1.
        return itemView.dataRepository.praiseItem(3, 1 - itemView.magazine.zanState, itemView.magazine.id);
     }

	@Override
	protected final void onPostExecute(Object obj) {
        ResultBean2 resultBean = (ResultBean2) obj;
        super.onPostExecute(resultBean);
        if ((!isCancelled()) && (itemView.context != null)) {
            itemView.loadingDialog.dismiss();
            if (resultBean == null)
                AppUtils.showToastByResId(itemView.context, R.string.tip_result_null_tip);
            else if (resultBean.status == 0)
				AppUtils.showToast(itemView.context, resultBean.message);
			else {
                // The state the server returns is stored, not the one requested, so local data
                // follows the server's answer.
                itemView.magazine.zanState = resultBean.state;
                UserInfo user = AppPrefs.getUserInfo(itemView.context);
                if (itemView.magazine.zanState != 1) {
                    // When the item is no longer zanned, only the first entry whose account id
                    // matches the current user is removed.
                    for (int i = 0; i < itemView.magazine.zanUsers.size(); i++) {
                        if (((UserInfo) itemView.magazine.zanUsers.get(i)).accountId.equals(user.accountId)) {
                            itemView.magazine.zanUsers.remove(i);
                            break;
                        }
                    }
                } else {
                    if (itemView.magazine.zanUsers == null)
                        itemView.magazine.zanUsers = new ArrayList<UserInfo>();
                    // The user is inserted at index 0 so the newest zan is listed first; a missing
                    // list is created just before.
                    itemView.magazine.zanUsers.add(0, user);
                }
				itemView.refreshComments();
                itemView.refreshZan();
				if (itemView.hudongListener != null) {
					HudongListener listener = itemView.hudongListener;
					MagazineBean bean = itemView.magazine;
				}
			}
		}
	}

	@Override
	protected final void onPreExecute() {
		super.onPreExecute();
	}

}
