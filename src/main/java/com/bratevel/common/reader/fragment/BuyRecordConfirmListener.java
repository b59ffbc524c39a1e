/*
 * Click handler for a dialog's confirm button. It cancels the dialog, then opens the buy screen
 * through ActivityNavigator for the book id it was built with.
 */
package com.bratevel.common.reader.fragment;

import android.app.Dialog;
import android.view.View;

import com.bratevel.common.util.ActivityNavigator;

final class BuyRecordConfirmListener implements View.OnClickListener{
        /**
         * The dialog and book id are fixed at construction, so every click acts on the same
         * record.
         */
        BuyRecordConfirmListener(BuyRecordFragment fragment, Dialog cancel, String pubId) {
            this.fragment = fragment;
            this.dialog = cancel;
            this.bookId = pubId;
        }

        private final String bookId;

        private final BuyRecordFragment fragment;

        private final Dialog dialog;

        @Override
        public final void onClick(View v) {
            dialog.cancel();
            ActivityNavigator.openBuy(fragment.getActivity(), null, 1, bookId);
        }
    }
