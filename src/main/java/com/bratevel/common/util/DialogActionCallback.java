/*
 * Two-outcome callback that the dialog button listeners call after closing their dialog.
 */
package com.bratevel.common.util;

public abstract interface DialogActionCallback {

    public abstract void onConfirm();

    public abstract void onCancel();

}
