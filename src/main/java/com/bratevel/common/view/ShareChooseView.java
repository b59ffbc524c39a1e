/*
 * Shows one horizontal row of five equal-weight text entries and starts a share, through the
 * tapped entry, of the content set last. shareArticle and shareIssue take the title, text, link
 * and thumbnail from a bean and pass them to showShareGrid. showShareGrid stores them in fields
 * and shows or hides the two weibo entries, and onClick reads those fields later. The entry's
 * index in LABELS picks the route: 0 and 1 go to ShareFacade with a scene code, 2 to
 * QqShareHelper, and 3 and 4 open ShareEditActivity. After any entry the listener is told. Until
 * showShareGrid has run, the content fields are null.
 */
package com.bratevel.common.view;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.android.share.QqShareHelper;
import com.android.share.ShareEditActivity;
import com.android.share.ShareFacade;
import com.bratevel.common.bean.ArticleBean2;
import com.bratevel.common.bean.MagazineInfo;
import com.bratevel.image.ImageLoaderUtil;

/**
 * 分享栏：微信好友、朋友圈、QQ、新浪微博、腾讯微博，一行排开
 */
public class ShareChooseView extends LinearLayout implements View.OnClickListener {
	/** WeChatShareHelper: 102 会话，103 朋友圈(描述作标题) */
	private static final int SCENE_SESSION = 102;
	private static final int SCENE_TIMELINE = 103;
	/** ShareEditActivity: 100 新浪，其他腾讯微博 */
	private static final int TAG_SINA = 100;
	private static final int TAG_TENCENT = 101;

	private static final String[] LABELS = { "微信好友", "朋友圈", "QQ", "新浪微博", "腾讯微博" };

	private ShareDialogListener listener;
	private String title;
	private String content;
	private String url;
	private String thumbUrl;
	private String imagePath;

	public ShareChooseView(Context context) {
		this(context, null);
	}

	public ShareChooseView(Context context, AttributeSet attrs) {
		super(context, attrs);
		setOrientation(HORIZONTAL);
		setGravity(Gravity.CENTER_VERTICAL);
		// A background given in XML attributes is kept; white is only the default.
		if (getBackground() == null) {
			setBackgroundColor(Color.WHITE);
		}
		// 48dp minimum height, e.g. 144 px at density 3, for the row and for each entry.
		int minHeight = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 48,
				getResources().getDisplayMetrics());
		setMinimumHeight(minHeight);
		for (int i = 0; i < LABELS.length; i++) {
			TextView item = new TextView(context);
			item.setText(LABELS[i]);
			// The tag is the entry's index. onClick switches on it and showShareGrid relies on
			// children 3 and 4 being the weibo entries, so the child order has to match LABELS.
			item.setTag(i);
			item.setGravity(Gravity.CENTER);
			item.setTextColor(Color.DKGRAY);
			item.setTextSize(TypedValue.COMPLEX_UNIT_SP, 13);
			item.setMinHeight(minHeight);
			item.setOnClickListener(this);
			addView(item, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));
		}
	}

	public void setShareListener(ShareDialogListener listener) {
		this.listener = listener;
	}

	/**
	 * @param columns 一行的格数，不足时右侧留空
	 */
	public void shareArticle(ArticleBean2 article, int columns) {
		// The weight sum is never below 5. With columns 6, each entry takes a sixth and the last
		// sixth stays empty.
		setWeightSum(Math.max(columns, LABELS.length));
		// The summary is used when present; otherwise the description.
		String text = article.summary != null ? article.summary : article.description;
		showShareGrid(article.title, text, article.shareUrl, article.thumbnail, null, false);
	}

	/**
	 * 杂志用刊名加期号，图书用书名；内刊不对外公开，不带链接
	 */
	public void shareIssue(MagazineInfo issue, boolean isMagazine, boolean innerEdition) {
		// A magazine with a period gets "title period"; any other case uses the title alone.
		String name = isMagazine && issue.period != null ? issue.title + " " + issue.period
				: (issue.title != null ? issue.title : issue.title);
		String text = issue.description != null ? issue.description : issue.description;
		String cover = issue.cover != null ? issue.cover : issue.coverUrl;
		// Inner editions are shared with a null link.
		showShareGrid(name, text, innerEdition ? null : issue.url, cover, null, false);
	}

	/**
	 * @param imagePath 本地图片，为空时用缩略图在图片缓存中的文件
	 * @param hideWeibo 只留微信与QQ
	 */
	public void showShareGrid(String title, String content, String url, String thumbUrl,
			String imagePath, boolean hideWeibo) {
		this.title = title;
		this.content = content;
		this.url = url;
		this.thumbUrl = thumbUrl;
		this.imagePath = imagePath;
		getChildAt(3).setVisibility(hideWeibo ? GONE : VISIBLE);
		getChildAt(4).setVisibility(hideWeibo ? GONE : VISIBLE);
	}

	@Override
	public void onClick(View v) {
		Context context = getContext();
		// An explicit imagePath wins; otherwise the cached file of the thumbnail is used, as
		// returned by ImageLoaderUtil.
		String image = imagePath;
		if (image == null && thumbUrl != null) {
			image = ImageLoaderUtil.getCachedImagePath(context, thumbUrl);
		}
		int index = (Integer) v.getTag();
		switch (index) {
		case 0:
		case 1:
			ShareFacade.share(context, title, image, url, content,
					index == 0 ? SCENE_SESSION : SCENE_TIMELINE);
			break;
		case 2:
			new QqShareHelper(context).shareToQq(title, image, url, content);
			break;
		default:
			Intent intent = new Intent(context, ShareEditActivity.class);
			intent.putExtra("tag", index == 3 ? TAG_SINA : TAG_TENCENT);
			intent.putExtra("title", title);
			intent.putExtra("content", content);
			intent.putExtra("weburl", url);
			intent.putExtra("imageurl", image);
			// Starting an activity from a non-Activity context needs FLAG_ACTIVITY_NEW_TASK.
			if (!(context instanceof android.app.Activity)) {
				intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
			}
			context.startActivity(intent);
			break;
		}
		// Called after every route, once the share has been started.
		if (listener != null) {
			listener.onShareClick();
		}
	}
}
