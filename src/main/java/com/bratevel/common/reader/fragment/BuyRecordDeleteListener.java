/*
 * Click handler for a delete confirmation. It cancels the dialog, then calls
 * BuyRecordFragment.startDelete with the book id and list row position it was built with.
 */
package com.bratevel.common.reader.fragment;

import android.app.Dialog;
import android.view.View;

final class BuyRecordDeleteListener  implements View.OnClickListener{
        /**
         * position must be the adapter row of bookId, because both are passed on together.
         */
        BuyRecordDeleteListener(BuyRecordFragment fragment, Dialog cancel, String bookId,int position) {
            this.fragment = fragment;
            this.bookId = bookId;
            this.dialog = cancel;
            this.position = position;
        }

        private final int position;

        private final String bookId;

        private final BuyRecordFragment fragment;

        private final Dialog dialog;

        @Override
        public final void onClick(View v) {
            dialog.cancel();
            BuyRecordFragment.startDelete(fragment,bookId,position);
        }
    }
