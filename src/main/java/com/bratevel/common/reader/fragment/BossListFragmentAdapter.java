/*
 * Boss list adapter tied to its fragment: selecting a person first runs the base adapter's
 * selection handling, then passes that name and intro to BossListFragment1_w.openItem.
 */
package com.bratevel.common.reader.fragment;

import android.content.Context;

import com.bratevel.common.adapter.BossListAdapter;

final class BossListFragmentAdapter extends BossListAdapter {
    BossListFragmentAdapter(BossListFragment1_w fragment, Context context) {
        super(context);
        this.fragment = fragment;
    }

    private final BossListFragment1_w fragment;

    @Override
    public final void onPersonSelected(String personName, String personIntro) {
        super.onPersonSelected(personName,personIntro);
        BossListFragment1_w.openItem(fragment,personName,personIntro);
    }
}
