/*
 * Shows one comment as styled text with clickable user names. setComment builds HTML with one link
 * per user, parses it, and calls colorLinks, which replaces each URLSpan with a LinkClickableSpan
 * and a theme-colour span. A tap on a name calls linkListener.onLinkClick with that link's user
 * id. The view's click listener, a CommentClickListener that calls onReply, is handed to the
 * movement helper. setComment must run before any tap, because it assigns linkListener.
 */
package com.bratevel.common.company.view;

import android.content.Context;
import android.text.Html;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.text.style.URLSpan;
import android.util.AttributeSet;
import android.view.View;
import android.widget.TextView;

import com.bratevel.common.bean.CommentBean2;
import com.bratevel.common.util.AppUtils;
import com.bratevel.common.view.LinkMovementHelper;

public class MyLinkTextView extends TextView {

	public MyLinkTextView(Context context, AttributeSet attrs) {
		super(context, attrs);
		// Field initializers run before the constructor body, so movementMethod is already created
		// at this point.
		setMovementMethod(movementMethod);
	}

	private LinkMovementHelper movementMethod = new LinkMovementHelper();

	/**
	 * 链接事件监听
	 */
	LinkActionListener linkListener;

	/** 把链接替换为可点击的样式,并设置主题色 **/
	private void colorLinks(CommentBean2 commentBean) {
		CharSequence text = this.getText();
		// Only spannable text carries the URLSpans produced by setComment; other text is left
		// unchanged.
		if (text instanceof Spannable) {
			int end = text.length();
			Spannable sp = (Spannable) text;
			URLSpan[] urls = sp.getSpans(0, end, URLSpan.class);
			SpannableStringBuilder style = new SpannableStringBuilder(text);
			// clearSpans drops the URLSpans copied from text, so only the spans added below
			// remain.
			style.clearSpans();// should clear old spans
			int index = 0;
			for (URLSpan url2 : urls) {
				// The first link is labelled with userName and any later link with replyUserName,
				// following setComment's order of author first and reply target second.
				LinkClickableSpan myURLSpan = new LinkClickableSpan(this, url2.getURL(),
						index == 0 ? commentBean.userName : commentBean.replyUserName);
				index++;
				style.setSpan(myURLSpan, sp.getSpanStart(url2), sp.getSpanEnd(url2),
						Spannable.SPAN_INTERMEDIATE);
				style.setSpan(new ForegroundColorSpan(AppUtils.getThemeColor(getContext())),
						sp.getSpanStart(url2), sp.getSpanEnd(url2), Spannable.SPAN_INTERMEDIATE);
			}
			setText(style);
		}
	}

	/**
	 * 设置评论列表bean
	 * @param comment
	 */
	public final void setComment(CommentBean2 comment, LinkActionListener linkListener) {
		this.linkListener = linkListener;
		StringBuffer content = new StringBuffer();
		// With a reply target, userId "u1", name "A", replyUserId "u2", name "B" and content "hi"
		// give <a href="u1" >A</a>回复<a href="u2">B</a>:hi. Names and content are HTML-encoded so
		// their markup characters show as text. String.valueOf turns a null into "null".
		if (!TextUtils.isEmpty(comment.replyUserId)) {
			content.append("<a href=\"");
			content.append(comment.userId);// userId
			content.append("\" >");
			content.append(TextUtils.htmlEncode(String.valueOf(comment.userName)));// userName
			content.append("</a>回复");
			content.append("<a href=\"");
			content.append(comment.replyUserId);// replyUserId
			content.append("\">");
			content.append(TextUtils.htmlEncode(String.valueOf(comment.replyUserName)));// replyUserName
			content.append("</a>:");
			content.append(TextUtils.htmlEncode(String.valueOf(comment.content)));// content
		} else {
			content.append("<a href=\"");
			content.append(comment.userId);// userId
			content.append("\">");
			content.append(TextUtils.htmlEncode(String.valueOf(comment.userName)));// userName
			content.append("</a>:");
			content.append(TextUtils.htmlEncode(String.valueOf(comment.content)));// content
		}
		String sContent = content.toString();
		setText(Html.fromHtml(sContent));
		colorLinks(comment);
		// This goes through the override below, so the listener reaches the movement helper
		// instead of the view.
		setOnClickListener(new CommentClickListener(this,comment));
	}

	@Override
	public void setOnClickListener(View.OnClickListener l) {
		// The listener is handed to the movement helper rather than registered on the view itself.
		movementMethod.setClickListener(l);
	}

}
