/*
 * Click handler that cancels the dialog it was built with and changes nothing else.
 */
package com.bratevel.common.reader.fragment;

import android.app.Dialog;
import android.view.View;

final class DialogDismissListener implements View.OnClickListener{
        DialogDismissListener(BuyRecordFragment fragment, Dialog cancel) {
            this.fragment = fragment;
            this.dialog = cancel;
        }

        private final BuyRecordFragment fragment;

        private final Dialog dialog;

        @Override
        public final void onClick(View v) {
            dialog.cancel();
        }
    }
