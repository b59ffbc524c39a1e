/*
 * Manual test screen that stacks a bordered text view, a MyTextView2 and a mask image view with no
 * image in a grey vertical layout. Each view is 200 by 100 pixels with 30 pixel margins. Clicking
 * the mask image flips the toggled flag through ActivityToggleListener.
 */
package com.bratevel.newcustom.view;

import android.app.Activity;
import android.graphics.Color;
import android.os.Bundle;
import android.widget.LinearLayout;

// 用来测试
public class TestViewActivity  extends Activity {
    /**
     * Shared with ActivityToggleListener through package access; it starts false and changes only
     * on clicks.
     */
    boolean toggled = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);


        LinearLayout linearLayout = new LinearLayout(this);
        linearLayout.setBackgroundColor(Color.GRAY);
        linearLayout.setOrientation(LinearLayout.VERTICAL);

        BorderTextView view = new BorderTextView(this);
        LinearLayout.LayoutParams viewLP = new LinearLayout.LayoutParams(200, 100);
        viewLP.setMargins(30, 30, 30, 30);
        view.setText("Test backgroud");
        linearLayout.addView(view, viewLP);
        view.setText("Test backgroud");

        MyTextView2 tv2 =  new MyTextView2(this);

        LinearLayout.LayoutParams tv2LP = new LinearLayout.LayoutParams(200, 100);
        tv2LP.setMargins(30, 30, 30, 30);
        tv2.setText("Test backgroud2");
        linearLayout.addView(tv2, tv2LP);

        MyMaskImageView maskImage = new MyMaskImageView(this);

        LinearLayout.LayoutParams maskLP = new LinearLayout.LayoutParams(200, 100);
        maskLP.setMargins(30, 30, 30, 30);
        linearLayout.addView(maskImage, maskLP);

        setContentView(linearLayout);

        // The listener holds the activity itself, so each click changes this instance's field
        // directly.
        maskImage.setOnClickListener(new ActivityToggleListener(this));

    }


}
