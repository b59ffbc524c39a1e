/*
 * Forwards a click to the fragment's iset callback as a refresh request; the click does nothing
 * while iset is null, and iset must be an ActDetailCommentCallback or the cast fails.
 */
package com.bratevel.common.reader.fragment;

import android.view.View;

import com.bratevel.common.reader.fragment.callback.ActDetailCommentCallback;

final class ActDetailCommentClickListener implements View.OnClickListener{
    ActDetailCommentClickListener(ActDetailCommentFragment arg0) {
        this.fragment = arg0;
    }

    private final ActDetailCommentFragment fragment;

    @Override
    public final void onClick(View v) {
        if(fragment.iset!=null){
            ((ActDetailCommentCallback) fragment.iset).onRefresh();
        }
    }
}
