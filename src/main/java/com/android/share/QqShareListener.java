/*
 * Receives the outcome of a QqShareHelper share request; the completion, error and cancel
 * callbacks all return without acting.
 */
package com.android.share;

import com.tencent.tauth.IUiListener;
import com.tencent.tauth.UiError;

final class QqShareListener implements IUiListener {
    final QqShareHelper helper;

    QqShareListener(QqShareHelper qqShareHelper) {
        helper=qqShareHelper;
    }

    @Override
    public final void onComplete(Object object) {
    }

    @Override
    public final void onError(UiError uiError) {
    }

    @Override
    public final void onCancel() {
    }
}
