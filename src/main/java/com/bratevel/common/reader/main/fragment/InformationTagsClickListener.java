/*
 * Click listener that opens AddInformationTagsActivity from the fragment's activity and waits for
 * a result.
 */
package com.bratevel.common.reader.main.fragment;

import android.content.Intent;
import android.view.View;

import com.bratevel.common.reader.AddInformationTagsActivity;
import com.bratevel.mobileforzhydnew.reader.R;

final class InformationTagsClickListener implements
        View.OnClickListener {
    final InformationMainFragment informationFragment;

     InformationTagsClickListener(InformationMainFragment fragment) {
        this.informationFragment = fragment;
    }

    @Override
    public final void onClick(View view) {
        Intent intent = new Intent(informationFragment.act,
        		AddInformationTagsActivity.class);
        // Request code 150 tags the result when it comes back to the activity's onActivityResult.
        informationFragment.act.startActivityForResult(intent,
        		150);
        // The transition is set right after the start call so it applies to this launch. The new
        // screen slides in from the bottom while the old one uses fade_no.
        informationFragment.act.overridePendingTransition(
                R.anim.bottom_in_anim, R.anim.fade_no);
    }
}
