/*
 * Hosts one ActDetailFragment in the main content container and hands it the "aid" extra from the
 * starting intent. The control bar and content area get black and night-black backgrounds when the
 * read-mode preference is on, and white otherwise. When the activity is recreated, the fragment
 * the fragment manager already holds is reused rather than a second one being added. Activity
 * results are passed on to that fragment, and finishing opens the guide screen first when the app
 * is not in the foreground.
 */
package com.bratevel.common.reader;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentTransaction;
import android.view.View;

import com.bratevel.common.app.MyApplication;
import com.bratevel.common.reader.fragment.ActDetailFragment;
import com.bratevel.common.util.ActivityNavigator;
import com.bratevel.common.util.AppPrefs;
import com.bratevel.mobileforzhydnew.reader.R;

/**
 * @包名 com.bratevel.common.reader.ActDetailFragmentActivity
 */
public class ActDetailFragmentActivity extends FragmentActivity {
    private ActDetailFragment detailFragment;
    private View controlLayout,contentLayout;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_second_fragment_manager);
        controlLayout = findViewById(R.id.at_main_controll_layout);
        contentLayout = findViewById(R.id.main_content_layout);
        if(AppPrefs.isReadModel(this)){
            controlLayout.setBackgroundColor(getResources().getColor(R.color.black));
            contentLayout.setBackgroundColor(getResources().getColor(R.color.read_night_bg_black));
        }else {
            controlLayout.setBackgroundColor(getResources().getColor(R.color.white));
            contentLayout.setBackgroundColor(getResources().getColor(R.color.white));
        }


        Intent intent = getIntent();
        // Null when the extra is absent, and passed to the fragment as is.
        String issueId = intent.getStringExtra("aid");

        detailFragment = (ActDetailFragment) getSupportFragmentManager()
                .findFragmentById(R.id.main_content_layout);
        // After recreation the fragment manager has already put the old fragment back in the
        // container, so adding a new one would stack two fragments.
        boolean restored = detailFragment != null;
        if (!restored) {
            detailFragment = new ActDetailFragment();
        }
        // Runs for both new and restored fragments, so a restored fragment also receives the id
        // from the current intent.
        detailFragment.setValue(issueId);
        if (!restored) {
            FragmentTransaction ft = getSupportFragmentManager()
                    .beginTransaction();
            ft.add(R.id.main_content_layout, detailFragment);
            // Does not throw if the activity's state has already been saved; the transaction may
            // then be lost.
            ft.commitAllowingStateLoss();
        }
    }
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // detailFragment is always assigned in onCreate, so results reach the fragment that is
        // currently shown.
        detailFragment.onActivityResult(requestCode,resultCode,data);
    }

    @Override
    public void finish() {
        // When the app is not in the foreground, the guide screen is opened so that closing this
        // screen does not leave the user with nothing.
        if(!MyApplication.isForeground()){
            ActivityNavigator.openGuide(this);
        }
        super.finish();
        // Called after finish so that it sets the exit animation: the screen slides out toward the
        // bottom.
        overridePendingTransition(R.anim.fade_no, R.anim.bottom_out_anim);
    }
}
