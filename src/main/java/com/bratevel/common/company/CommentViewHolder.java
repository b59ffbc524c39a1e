/*
 * Holds a comment row's text view, stored as the row's tag by HudongCommentAdapter2.
 */
package com.bratevel.common.company;

import com.bratevel.common.company.view.MyLinkTextView;

final class CommentViewHolder {
    MyLinkTextView textView;
}
