/*
 * Lets ActDetailFragment receive the popup menu's choices through ActionMenuListener; each
 * callback makes one call on the fragment and keeps no state of its own.
 */
package com.bratevel.common.reader.fragment;

import com.bratevel.media.popup.ActionMenuListener;

/**
 * Maps the three menu options to text, picture and video posting.
 */
final class SendMenuListener implements ActionMenuListener {
    final ActDetailFragment fragment;

    SendMenuListener(ActDetailFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onThirdOption() {
        fragment.goVideo();
    }

    @Override
    public final void onFirstOption() {
        fragment.goSendText();
    }

    @Override
    public final void onSecondOption() {
        fragment.goPicture();
    }

}
