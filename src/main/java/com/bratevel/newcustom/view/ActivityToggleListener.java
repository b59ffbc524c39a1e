/*
 * Click listener that flips the test activity's toggled flag on each click, reaching the field
 * through shared package access.
 */
package com.bratevel.newcustom.view;

import android.view.View;

// 用来测试
final class ActivityToggleListener implements View.OnClickListener {
    final TestViewActivity activity;

    ActivityToggleListener(TestViewActivity testViewActivity) {
        activity = testViewActivity;
    }

    @Override
    public final void onClick(View v) {
        activity.toggled = !activity.toggled;
    }
}
