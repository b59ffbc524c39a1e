/*
 * Handles a click on one MagazineBean row. It stores the adapter's whole item list in
 * AppState.listCache and starts ActDetailFragmentActivity with the item's articleId under the key
 * "aid". It then sets the bottom-in animation for the transition.
 */
package com.bratevel.common.company;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import com.bratevel.common.bean.MagazineBean;
import com.bratevel.common.reader.ActDetailFragmentActivity;
import com.bratevel.common.util.AppState;
import com.bratevel.mobileforzhydnew.reader.R;

/** Click listener that opens the activity detail page for a clicked item. */
final class OpenDetailClickListener implements View.OnClickListener {
    final MagazineBean item;
    final ActAdapter adapter;

    OpenDetailClickListener(ActAdapter actAdapter, MagazineBean magazineBean) {
        this.adapter = actAdapter;
        this.item = magazineBean;
    }

    @Override
    public final void onClick(View view) {
        AppState.listCache = this.adapter.data.items;
        Activity activity = this.adapter.fragment.activity;
        Intent intent = new Intent(activity, ActDetailFragmentActivity.class);
        intent.putExtra("aid", this.item.articleId);
        // Request code 133 identifies this launch when the result returns to the activity's
        // onActivityResult.
        activity.startActivityForResult(intent, 133);
        // Must follow the start call, since overridePendingTransition applies to the transition
        // just requested.
        activity.overridePendingTransition(R.anim.bottom_in_anim, R.anim.fade_no);
    }
}
