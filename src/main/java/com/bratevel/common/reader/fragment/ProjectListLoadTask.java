/*
 * Loads a topic list for topicId and sortType in two phases: a refresh run shows the loading
 * helper, binds whatever comes back, stores it as topicPage and calls loadData(false); a run with
 * refresh false binds only a successful result.
 */
package com.bratevel.common.reader.fragment;

import android.os.AsyncTask;

import com.bratevel.common.bean.SpecialDetailBean;
import com.bratevel.common.util.AppUtils;

final class ProjectListLoadTask extends AsyncTask<Void,Void,SpecialDetailBean> {

   final boolean refresh;
   final ZhuanTiListFragment fragment;

   ProjectListLoadTask(ZhuanTiListFragment fragment, boolean refresh) {
      super();
      this.fragment = fragment;
      this.refresh = refresh;
   }

   protected final SpecialDetailBean doInBackground(Void[] params) {
      SpecialDetailBean detail =  fragment.accountManager.getTopicList(this.refresh, fragment.topicId, fragment.sortType);
      return detail;
   }

   protected final void onPostExecute(SpecialDetailBean result) {
      super.onPostExecute(result);
      // Only a run with refresh false dismisses the helper; a refresh run leaves the helper shown
      // in onPreExecute as it is.
      if(!this.refresh) {
         fragment.loadingHelper.dismiss();
      }
      if(!this.isCancelled()) {
         fragment.listView.stopRefresh();
         if(!this.refresh) {
            if(result != null) {
               if(result.status == 1) {
                  ZhuanTiListFragment.bindDetail(this.fragment, result);
               } else if(result.status == 0 && (fragment.topicPage == null || fragment.topicPage.status == 0)) {
                  AppUtils.showToast(fragment.act, result.message);
               }
            }
         } else {
            // In a refresh run the result goes to bindDetail and topicPage without a null or
            // status check.
            ZhuanTiListFragment.bindDetail(this.fragment, result);
            fragment.topicPage = result;
            fragment.loadData(false);
         }
      }


   }

   protected final void onPreExecute() {
      super.onPreExecute();
      if(refresh) {
         fragment.loadingHelper.show();
      }
   }
}
