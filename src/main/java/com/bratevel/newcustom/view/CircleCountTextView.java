/*
 * Square, centered badge that shows an unread count or, when there is no count, a smaller empty
 * dot. Both sizes come from dimension resources. setBadgeCount uses the count layout for positive
 * counts and otherwise hands off to showDot, which clears the text and shrinks the view.
 */
package com.bratevel.newcustom.view;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.TextView;

import com.bratevel.mobileforzhydnew.reader.R;

// 圆形消息数TextView
public class CircleCountTextView extends TextView {
    int countSize;
    int dotSize;

    public CircleCountTextView(Context context) {
        this(context, null);
    }

    public CircleCountTextView(Context context, AttributeSet set) {
        super(context, set);
        setGravity(Gravity.CENTER);
        countSize = getResources().getDimensionPixelSize(R.dimen.red_msgcount_wh);
        dotSize = getResources().getDimensionPixelSize(R.dimen.red_mpoint_wh);
        // The view starts at count size; showDot later shrinks it and setBadgeCount restores it.
        setSquareSize(countSize);
    }

    private void setSquareSize(int size) {
        setWidth(size);
        setHeight(size);
    }

    public final void setBadgeCount(int type, int count) {
        if (count > 0) {
            String countText;
            
            if (count <= 0) {
                countText = "";
            } else if(count > 99) {
                countText = "99+";
            } else {
                countText = String.valueOf(count);
            }
            
            if (TextUtils.isEmpty(countText)) {
                setVisibility(View.INVISIBLE);
            } else {
                setVisibility(View.VISIBLE);
                setSquareSize(countSize);
            }

            setText(countText);
        } else {
            // For a zero or negative count, the dot shows only when type is positive; otherwise
            // the view hides but keeps its space.
            showDot(type > 0);
        }
    }

    public final void showDot(boolean show) {
        setText("");
        setSquareSize(dotSize);
        if (show) {
            setVisibility(View.VISIBLE);
        } else {
            setVisibility(View.INVISIBLE);
        }
    }
}
