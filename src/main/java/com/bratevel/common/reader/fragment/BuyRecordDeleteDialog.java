/*
 * Confirmation dialog for deleting one purchase record. Confirming hands the record id and its
 * list position to the fragment.
 */
package com.bratevel.common.reader.fragment;

import android.app.Dialog;
import android.content.Context;

import com.bratevel.common.popup.CommonDialog;

final class BuyRecordDeleteDialog extends CommonDialog {
        BuyRecordDeleteDialog(BuyRecordFragment fragment, Context context, String bookId, int position) {
            super(context);
            this.fragment = fragment;
            this.bookId = bookId;
            this.position = position;
        }

        private final int position;

        /**
         * The record's id, as passed on from BuyRecordItemListener's long press.
         */
        private final String bookId;

        private final BuyRecordFragment fragment;

        @Override
        public final void setupDialog(Dialog cancel) {
            // The dialog passed in is cancelled, then the book record at position is deleted.
            cancel.cancel();
            BuyRecordFragment.startDelete(fragment,bookId,position);
        }
    }
