/*
 * Loads the VIP product list in the background and fills the fragment's top bar and header with
 * it. The loading view is dismissed first; a cancelled task or a null result changes nothing else.
 */
package com.bratevel.common.reader.fragment;

import android.os.AsyncTask;

import com.bratevel.common.bean.LibraryBean;
import com.bratevel.common.popup.ErrorTipDialog;

final class VipProductLoadTask extends AsyncTask<Void,Void,LibraryBean>{

   final VipCardProductFragment1 fragment;

   VipProductLoadTask(VipCardProductFragment1 fragment) {
      super();
      this.fragment = fragment;
   }

   protected final LibraryBean doInBackground(Void[] params) {
      LibraryBean libraryBean = fragment.accountManager.getProductList();
      return libraryBean;
   }

   protected final void onPostExecute(LibraryBean result) {
      super.onPostExecute(result);
      fragment.loadingHelper.dismiss();
      if(!isCancelled() && result != null) {
         ErrorTipDialog tipDialog = new ErrorTipDialog(fragment.activity);
         // Top bar and header are updated only when showErrorTip returns false for the message and
         // code.
         if (!tipDialog.showErrorTip(result.message, result.code)) {
            fragment.applyTopBar(result.name);
            fragment.headerView.showVipInfo(result);
         }
      }

   }

   protected final void onPreExecute() {
      super.onPreExecute();
   }
}
