/*
 * Click handler that calls MyMsgFragment1.clearAll on the fragment it was built with.
 */
package com.bratevel.common.reader.fragment;

import android.view.View;

final class MyMsgClickListener implements View.OnClickListener {
    final MyMsgFragment1 fragment;

    MyMsgClickListener(MyMsgFragment1 listFragment1) {
	this.fragment = listFragment1;
    }

    @Override
    public final void onClick(View v) {
	MyMsgFragment1.clearAll(fragment);
    }

}
