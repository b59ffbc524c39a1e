/*
 * Fetches an article detail through the fragment's repository and turns a good one into rendered
 * HTML for ActDetailFragment, which owns the loading popup, the page state and the setData and
 * loadTask callbacks used here.
 */
package com.bratevel.common.reader.fragment;

import android.os.AsyncTask;

import com.bratevel.common.bean.ArticleDetailBean;
import com.bratevel.common.bean.ConfigBean;

/**
 * Loads an article and builds its HTML. A code other than 1 returns a bean that carries the code,
 * the message and the detail, so that onPostExecute hands it to setData, which shows the message.
 */
final class ActDetailLoadTask extends AsyncTask<Void,Void,ConfigBean> {

   final String id;
   final boolean refresh;
   final ActDetailFragment fragment;

   ActDetailLoadTask(ActDetailFragment fragment, String id, boolean refresh) {
      super();
      this.fragment=fragment;
      this.id = id;
      this.refresh = refresh;
   }

   protected final ConfigBean doInBackground(Void[] params) {
      ConfigBean bean = null;
      ArticleDetailBean detailBean = fragment.repository.getArticleDetailCached(this.id, fragment.flag, fragment.cid, this.refresh);
      // A cancelled task or a null detail leaves bean null, so onPostExecute only dismisses the
      // loading popup.
      if(!this.isCancelled() && detailBean != null) {
         if(detailBean.status != 1) {
            bean = new ConfigBean();
            bean.status = detailBean.status;
            bean.message = detailBean.message;
            bean.detail = detailBean;
         } else {
            boolean isNight = fragment.isNight;
            // A null result from the HTML builder also leaves bean null, and the page is then not
            // updated.
            bean = fragment.htmlBuilder.buildHtmlPlain(detailBean);
            if(bean != null) {
               bean.status = 1;
               bean.detail = detailBean;
            }
         }
      }

      return bean;
   }

   protected final void onPostExecute(ConfigBean bean) {
      super.onPostExecute(bean);
      fragment.loadPw.dismiss();
      // On cancel the fragment is cleared with an empty id and a null bean rather than left
      // showing stale content.
      if(this.isCancelled()) {
         fragment.cancelTask();
         fragment.setData("", (ConfigBean)null);
      } else if(bean != null && bean.detail != null) {
         fragment.setData(bean.detail.id, bean);
         // After a refreshed load the current page is loaded again with refresh false, so it comes
         // from the cache path.
         if(this.refresh) {
            fragment.loadTask(fragment.currPage, false);
         }
      }

   }
}
