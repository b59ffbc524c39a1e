/*
 * Builds and shows a centered permission prompt from a layout with a message, a cancel button and
 * a confirm button. Each button is wired to a listener that dismisses the dialog and then calls
 * back. A null or empty message or button label keeps the layout's own text, and a null callback
 * makes both buttons only close the dialog.
 */
package com.bratevel.common.util;

import android.app.Dialog;
import android.content.Context;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.TextView;

import com.bratevel.mobileforzhydnew.reader.R;

/**
 * <b>类描述：权限弹框</b><br>
 */
public final class PermissionDialog {

    /**
     * 权限弹框
     *
     * @param context 上下文
     * @param text    文案
     * @param string  确认按钮的文字
     * @param callback 回调
     */
    public static void showPermissionDialog(Context context, String text, String string, DialogActionCallback callback) {
        Dialog dialog = new Dialog(context, R.style.commondialog);

        View view = LayoutInflater.from(context).inflate(R.layout.dialog_permission_request, null);
        TextView content = (TextView) view.findViewById(R.id.dialog_permission_request_content);
        if (!TextUtils.isEmpty(text)) {
            content.setText(text);
        }
        TextView cancel = (TextView) view.findViewById(R.id.dialog_permission_request_cancel);
        TextView confirm = (TextView) view.findViewById(R.id.dialog_permission_request_btn);
        if (!TextUtils.isEmpty(string)) {
            confirm.setText(string);
        }
        confirm.setOnClickListener(new DialogConfirmListener(dialog, callback));
        cancel.setOnClickListener(new DialogCancelListener(dialog, callback));
        dialog.setContentView(view);
        // Back presses and outside taps are ignored, so the dialog ends only through its two
        // buttons.
        dialog.setCancelable(false);
        dialog.setCanceledOnTouchOutside(false);
        WindowManager.LayoutParams params = dialog.getWindow().getAttributes();
        params.gravity = Gravity.CENTER;
        // The width is about 80% of the screen: 1080 / 4 = 270, and 270 × 3.2 = 864; the int cast
        // drops any fraction.
        params.width = (int) (ScreenUtils.getScreenWidth(context) / 4 * 3.2);
        dialog.getWindow().setAttributes(params);
        dialog.show();
    }

}
