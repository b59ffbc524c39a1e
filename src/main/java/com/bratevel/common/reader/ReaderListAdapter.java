/*
 * List adapter whose item click moves the reader pager to that position and then closes menuPopup.
 */
package com.bratevel.common.reader;

import android.content.Context;

import com.bratevel.common.adapter.ListInfoAdapter;

final class ReaderListAdapter extends ListInfoAdapter {
    ReaderListAdapter(NewReaderActivity activity, Context context, String s) {
        super(context, s);
        this.activity = activity;
    }

    @Override
    protected final void onItemClick(int i) {

        ReaderPagerAdapter readerpageradapter = activity.pagerAdapter;
        // setCurrentItem is skipped when the pager already shows position i.
        if (readerpageradapter.activity.pager.getCurrentItem() != i)
            readerpageradapter.activity.pager.setCurrentItem(i);
        activity.menuPopup.dismiss();
    }

    final NewReaderActivity activity;
}
