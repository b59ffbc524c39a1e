/*
 * Runnable that calls CompanyApplyTipFragment1.load(), so the tip screen can reload wherever a
 * Runnable is accepted.
 */
package com.bratevel.common.reader.fragment;

final class TipRefreshRunnable implements Runnable {
    final CompanyApplyTipFragment1 fragment;

    TipRefreshRunnable(CompanyApplyTipFragment1 fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void run() {
        fragment.load();
    }
}
