/*
 * Wraps one themed Dialog used as a loading indicator, built once in the constructor and toggled
 * through showDialog and dismissDialog by the share screens and helpers.
 */
package com.android.share;

import android.app.Dialog;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;

import com.bratevel.res.attrs.AttrIds;
import com.bratevel.res.attrs.MenuIds;

public final class LoadingDialog {
    public Dialog dialog;

    public LoadingDialog(Context context) {

        //加载view布局文件
        View loadView = LayoutInflater.from(context).inflate(AttrIds.secondAttrId, null);
        //创建dialog并设置属性
        Dialog dialog = new Dialog(context, MenuIds.mainMenuId);
        dialog.setContentView(loadView);
        // Cancelable, so the back key closes it without a dismissDialog call.
        dialog.setCancelable(true);
        dialog.setOnDismissListener(new DialogDismissListener(this));

        this.dialog = dialog;

    }

    public final void showDialog() {
        // The isShowing checks make repeated show or dismiss calls no-ops.
        if (dialog != null && !dialog.isShowing()) {
            dialog.show();
        }
    }

    public final void dismissDialog() {
        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
        }
    }
}
