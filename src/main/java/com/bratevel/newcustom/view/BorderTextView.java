/*
 * Text view that paints a thin red rectangular outline around its full bounds, on top of the
 * normal text drawing.
 */
package com.bratevel.newcustom.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.drawable.ShapeDrawable;
import android.graphics.drawable.shapes.RectShape;
import android.widget.TextView;

// 用来测试
public final class BorderTextView extends TextView {
    private ShapeDrawable borderDrawable = new ShapeDrawable(new RectShape());
    private int borderColor = Color.RED;

    public BorderTextView(Context context) {
        super(context);
        borderDrawable.getPaint().setColor(borderColor);
        borderDrawable.getPaint().setStyle(Paint.Style.STROKE);
        // The stroke is centered on the bounds edge, so about half of the 3 px width falls outside
        // the view and is clipped.
        borderDrawable.getPaint().setStrokeWidth(3.0f);
        borderDrawable.getPaint().setFlags(Paint.ANTI_ALIAS_FLAG);
        borderDrawable.getPaint().setStrokeJoin(Paint.Join.MITER);
    }

    @Override
    protected final void onDraw(Canvas canvas) {
        // Text draws first, so the border lands over it; the bounds are reset every frame so the
        // outline follows size changes.
        super.onDraw(canvas);
        if (borderDrawable != null) {
            borderDrawable.setBounds(0, 0, getWidth(), getHeight());
            borderDrawable.draw(canvas);
        }
    }
}
