package com.bratevel.common.adapter;

import android.view.View;

import com.bratevel.common.bean.SourceBean;

/**
 * Person click listener - notifies the adapter when a person item is selected.
 */
final class PersonClickListener implements View.OnClickListener {

    final BossListAdapter adapter;
    final SourceBean person;

    PersonClickListener(BossListAdapter adapter, SourceBean person) {
        this.adapter = adapter;
        this.person = person;
    }

    @Override
    public final void onClick(View view) {
        // person.id is passed as the first argument, which onPersonSelected calls magId.
        adapter.onPersonSelected(person.id, person.name);
    }
}
