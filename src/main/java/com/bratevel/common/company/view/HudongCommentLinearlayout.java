/*
 * Vertical list showing up to three comment rows, each inflated from a layout and filled by a
 * link-aware text view, followed by a "view all comments" text when there are more. bindComments
 * rebuilds every child on each call, so re-binding a recycled view replaces the old rows instead
 * of adding to them. The action listener passed with the comments receives the link clicks from
 * each row, while replyListener is set separately through setReplyListener.
 */
package com.bratevel.common.company.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bratevel.common.bean.CommentBean2;
import com.bratevel.mobileforzhydnew.reader.R;

import java.util.ArrayList;

/**
 * 互动评论的view容器
 * 
 *
 */
public class HudongCommentLinearlayout extends LinearLayout {

    HudongCallback replyListener;
    private LinkActionListener itemListener;
    private Context context;

    public HudongCommentLinearlayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        this.setOrientation(VERTICAL);
    }

    public final void setReplyListener(HudongCallback itemListener) {
        this.replyListener = itemListener;
    }

    /**
     * 绑定用户评论
     * 
     * @param comments
     */
    public final void bindComments(ArrayList<CommentBean2> comments, LinkActionListener actionListener) {
        this.itemListener = actionListener;
        // Children are cleared before the null check, so binding a null list still empties the
        // container.
        removeAllViews();
        if (comments == null) {
            return;
        }

        LayoutInflater inflater = LayoutInflater.from(getContext());

        int num = comments.size();
        // Example: five comments produce three rows plus the "more" text, while exactly three
        // produce three rows and no "more" text.
        if (num > 3) {
            num = 3;
        }

        // 最多添加前三条评论
        for (int i = 0; i < num; i++) {
            CommentBean2 comment = comments.get(i);
            View view = inflater.inflate(
                    R.layout.item_hudong_comment_layout, null);
            MyLinkTextView textView = (MyLinkTextView) view
                    .findViewById(R.id.item_hudong_comment_tv);
            textView.setComment(comment, itemListener);
            addView(view);
        }

        //更多评论
        if (comments.size() > 3) {
            TextView moreText = new TextView(context);
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LayoutParams.WRAP_CONTENT,
                    LayoutParams.WRAP_CONTENT);
            params.leftMargin = (int) getResources().getDimension(
                    R.dimen.fragment_home_padding_left);
            // Padding values here are raw pixels, not density-independent units.
            moreText.setPadding(0, 15, 0, 15);
            moreText.setText("查看所有评论");
            moreText.setTextColor(context
                    .getResources().getColor(R.color.grey_normal_color));
            moreText.setOnClickListener(new HudongCommentClickListener(this));
            moreText.setBackgroundResource(R.drawable.btn_tran_grey_selector);
            addView(moreText, params);
        }
    }
}
