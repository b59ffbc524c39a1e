/*
 * Builds the whole article reader in code. A scrolling column holds the header image, source line,
 * title and ContentWebview body, followed by a footer with the source link, like count, magazine
 * card, related, recommended and comment lists. A five-item menu bar sits below, and a full-screen
 * retry view lies over everything. Data setters may arrive in any order: they store state
 * (sourceUrl, hasMagazine, commentsVisible, adapter rows) and change footer visibility only when
 * no body load is running. loadHtml sets loading and hides the footer, and the webview's finished
 * page reaches onContentReady, which clears loading and shows each footer part that has data.
 */
package com.bratevel.newtoreader.view;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.bratevel.common.adapter.CommentAdapter;
import com.bratevel.common.adapter.InfoListAdapter;
import com.bratevel.common.bean.ArticleBean;
import com.bratevel.common.bean.ContentBean;
import com.bratevel.common.util.ActivityNavigator;
import com.bratevel.common.util.AppPrefs;
import com.bratevel.common.util.AppUtils;
import com.bratevel.common.view.MyListView;
import com.bratevel.imagefacade.ImageLoaderFacade;
import com.bratevel.mobileforzhydnew.reader.R;

import java.util.List;

/**
 * 文章阅读页：头图、来源与标题、网页正文、原文链接、赞、所属杂志、相关与推荐、评论，底部菜单栏。
 * 正文加载完之前，正文下面的部分都不显示。
 */
public class MyReadLayout extends FrameLayout implements ReaderCallback {
	/** 阅读方式，NewReaderActivity 设置(3 为书架阅读) */
	public static int readMode;
	/** 推送文章的类型，PushArticleReaderActivity 设置 */
	public static int readFlag;

	private final ScrollView scrollView;
	private final LinearLayout contentLayout;
	private final ImageView headerImage;
	private final TextView sourceView;
	private final TextView titleView;
	private final ContentWebview webView;
	private final TextView sourceLinkView;
	private final TextView zanView;
	private final LinearLayout magazineCard;
	private final ImageView magazineCover;
	private final TextView magazineTitle;
	private final View aboutLayout;
	private final View recommendLayout;
	private final InfoListAdapter aboutAdapter;
	private final InfoListAdapter recommendAdapter;
	private final LinearLayout commentLayout;
	private final CommentAdapter commentAdapter;
	private final TextView shafaView;
	private final TextView errorView;

	/**
	 * Receives taps on the retry view; null until setListeners.
	 */
	private ItemActionCallback actionListener;
	/**
	 * Opened by the source link, which is shown at content-ready time only when this is non-empty.
	 */
	private String sourceUrl;
	/**
	 * Kept so onContentReady can show the card after a load that was already running when
	 * setShareInfo was called.
	 */
	private boolean hasMagazine;
	/**
	 * Whether the comment area may show; setArticleDetail sets it, and onThirdMenuClick forces it
	 * true.
	 */
	private boolean commentsVisible;
	/**
	 * True from loadHtml until onContentReady or showError; while it is true, setters leave footer
	 * visibility to onContentReady.
	 */
	private boolean loading;

	public MyReadLayout(Context context) {
		this(context, null);
	}

	public MyReadLayout(Context context, AttributeSet attrs) {
		super(context, attrs);
		// 12 dp padding used throughout the column.
		int pad = dp(12);
		LinearLayout main = new LinearLayout(context);
		main.setOrientation(LinearLayout.VERTICAL);
		addView(main, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));

		scrollView = new ScrollView(context);
		// Height 0 with weight 1 lets the scroll area take all the height the menu bar leaves.
		main.addView(scrollView, new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, 0, 1));
		contentLayout = new LinearLayout(context);
		contentLayout.setOrientation(LinearLayout.VERTICAL);
		scrollView.addView(contentLayout);

		headerImage = new ImageView(context);
		headerImage.setScaleType(ImageView.ScaleType.CENTER_CROP);
		// Hidden until setBookInfo receives a non-empty image url.
		headerImage.setVisibility(GONE);
		contentLayout.addView(headerImage, new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, dp(200)));
		sourceView = addText(pad, 13);
		titleView = addText(pad, 20);
		titleView.setTypeface(Typeface.DEFAULT_BOLD);
		webView = new ContentWebview(context);
		// Registers this layout as the webview's ReaderCallback, so a finished page calls
		// onContentReady.
		webView.setReaderCallback(this);
		contentLayout.addView(webView, new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT,
				LayoutParams.WRAP_CONTENT));

		// addText appends to contentLayout, so call order fixes the on-screen order: this link
		// sits right below the body.
		sourceLinkView = addText(pad, 13);
		sourceLinkView.setText("阅读原文");
		sourceLinkView.setTextColor(AppUtils.getThemeColor(context));
		sourceLinkView.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				// Reads sourceUrl at click time, so the value most recently set by setBookInfo is
				// used.
				ActivityNavigator.openUrlInBrowser(getContext(), sourceUrl);
			}
		});
		zanView = addText(pad, 14);
		// The like view, magazine card, sofa and more views get ids so setListeners can find them
		// with findViewById and route all their clicks to one listener.
		zanView.setId(R.id.reader_content_textview_zan);
		zanView.setGravity(Gravity.CENTER);
		zanView.setCompoundDrawablePadding(dp(4));

		magazineCard = new LinearLayout(context);
		magazineCard.setId(R.id.reader_content_bottom_magazine_rl);
		magazineCard.setGravity(Gravity.CENTER_VERTICAL);
		magazineCard.setPadding(pad, pad, pad, pad);
		magazineCover = new ImageView(context);
		magazineCover.setScaleType(ImageView.ScaleType.CENTER_CROP);
		magazineCard.addView(magazineCover, new LinearLayout.LayoutParams(dp(60), dp(80)));
		magazineTitle = new TextView(context);
		magazineTitle.setPadding(pad, 0, 0, 0);
		magazineCard.addView(magazineTitle);
		contentLayout.addView(magazineCard);

		aboutAdapter = new InfoListAdapter(context, 0);
		aboutLayout = addList("相关阅读", aboutAdapter, pad);
		recommendAdapter = new InfoListAdapter(context, 0);
		recommendLayout = addList("推荐阅读", recommendAdapter, pad);

		commentAdapter = new CommentAdapter(context);
		// addList returns the LinearLayout it builds, so this cast holds; the sofa and more views
		// are appended after the list inside it.
		commentLayout = (LinearLayout) addList("评论", commentAdapter, pad);
		shafaView = new TextView(context);
		shafaView.setId(R.id.comment_reader_shafa_tv);
		shafaView.setText("还没有评论，来抢沙发");
		shafaView.setGravity(Gravity.CENTER);
		shafaView.setPadding(pad, pad, pad, pad);
		commentLayout.addView(shafaView);
		TextView moreView = new TextView(context);
		moreView.setId(R.id.comment_reader_more_tv);
		moreView.setText("查看更多评论");
		moreView.setGravity(Gravity.CENTER);
		moreView.setPadding(pad, pad, pad, pad);
		commentLayout.addView(moreView);

		// 底部菜单：返回、写评论、看评论、收藏（资讯浏览类型 0、2、6 时为分享，同 MenuClickListener）、更多
		LinearLayout menuBar = new LinearLayout(context);
		menuBar.setBackgroundColor(Color.WHITE);
		// readMode is static and read only here, so it must be set before this view is built for
		// the fourth label to be right.
		boolean newsMode = readMode == 0 || readMode == 2 || readMode == 6;
		String[] labels = { "返回", "写评论", "评论", newsMode ? "分享" : "收藏", "更多" };
		// setListeners and setFavorite look these ids up again, so each menu item must keep its
		// id.
		int[] ids = { R.id.menu_linear_one_rl, R.id.menu_linear_two_rl, R.id.menu_linear_three_rl,
				R.id.menu_linear_four_rl, R.id.menu_linear_five_rl };
		for (int i = 0; i < ids.length; i++) {
			TextView item = new TextView(context);
			item.setId(ids[i]);
			item.setText(labels[i]);
			item.setGravity(Gravity.CENTER);
			// Zero width with weight 1 gives the five items equal width.
			menuBar.addView(item, new LinearLayout.LayoutParams(0, dp(48), 1));
		}
		main.addView(menuBar);

		errorView = new TextView(context);
		errorView.setText("加载失败，点击重试");
		errorView.setGravity(Gravity.CENTER);
		errorView.setVisibility(GONE);
		// A tap hides the retry view and asks the action listener to reload; with no listener set,
		// it only hides.
		errorView.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				errorView.setVisibility(GONE);
				if (actionListener != null) {
					actionListener.onRefresh();
				}
			}
		});
		// Added last so it covers the scroll area and the menu bar when shown.
		addView(errorView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));

		// The footer stays hidden until the first onContentReady.
		hideFooter();
		// Day or night colours are read from preferences once, during construction.
		applyNightMode();
	}

	private int dp(int value) {
		// Converts dp to px by the display metrics, truncated to int, e.g. 12 dp at density 3
		// gives 36.
		return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, value,
				getResources().getDisplayMetrics());
	}

	private TextView addText(int pad, int sp) {
		// sp is the text size in scaled pixels; the view goes to the end of contentLayout and is
		// returned for further styling.
		TextView view = new TextView(getContext());
		view.setTextSize(TypedValue.COMPLEX_UNIT_SP, sp);
		view.setPadding(pad, pad / 2, pad, pad / 2);
		contentLayout.addView(view);
		return view;
	}

	/**
	 * 标题加一个展开全部行的列表，返回包住二者的布局
	 */
	private View addList(String title, android.widget.ListAdapter adapter, int pad) {
		LinearLayout layout = new LinearLayout(getContext());
		layout.setOrientation(LinearLayout.VERTICAL);
		TextView titleView = new TextView(getContext());
		titleView.setText(title);
		titleView.setTypeface(Typeface.DEFAULT_BOLD);
		titleView.setPadding(pad, pad, pad, pad / 2);
		layout.addView(titleView);
		MyListView list = new MyListView(getContext());
		list.setAdapter(adapter);
		layout.addView(list);
		contentLayout.addView(layout);
		return layout;
	}

	private void applyNightMode() {
		// Night picks read_night text on a read_night_bg_black background, and day picks read_day
		// text on white; the list and menu views keep their default colours.
		boolean night = AppPrefs.isReadModel(getContext());
		int color = getResources().getColor(night ? R.color.read_night : R.color.read_day);
		setBackgroundColor(night ? getResources().getColor(R.color.read_night_bg_black) : Color.WHITE);
		sourceView.setTextColor(color);
		titleView.setTextColor(color);
		magazineTitle.setTextColor(color);
		errorView.setTextColor(color);
		errorView.setBackgroundColor(night ? getResources().getColor(R.color.read_night_bg_black) : Color.WHITE);
	}

	private void hideFooter() {
		// Runs at construction and before each new body load, so parts from the previous article
		// do not show under a loading page.
		sourceLinkView.setVisibility(GONE);
		zanView.setVisibility(GONE);
		magazineCard.setVisibility(GONE);
		aboutLayout.setVisibility(GONE);
		recommendLayout.setVisibility(GONE);
		commentLayout.setVisibility(GONE);
	}

	/**
	 * 正文加载完，按已有数据显示正文下面的部分
	 */
	@Override
	public final void onContentReady() {
		loading = false;
		// Footer rules: the source link needs a non-empty sourceUrl, the like count always shows,
		// and each list shows only when its adapter holds at least one row.
		sourceLinkView.setVisibility(TextUtils.isEmpty(sourceUrl) ? GONE : VISIBLE);
		zanView.setVisibility(VISIBLE);
		magazineCard.setVisibility(hasMagazine ? VISIBLE : GONE);
		aboutLayout.setVisibility(aboutAdapter.getCount() > 0 ? VISIBLE : GONE);
		recommendLayout.setVisibility(recommendAdapter.getCount() > 0 ? VISIBLE : GONE);
		commentLayout.setVisibility(commentsVisible ? VISIBLE : GONE);
	}

	public final void setListeners(MagazineListener menuListener, ItemActionCallback actionListener,
			ImageClickListener imageListener) {
		// Must be called after construction, before any of these views can be clicked.
		this.actionListener = actionListener;
		webView.setImageClickListener(imageListener);
		final ImageClickListener headerListener = imageListener;
		headerImage.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				// The header tap reaches imageListener with url null, while taps on body images
				// and links carry their url.
				headerListener.onItemClick(v, null);
			}
		});
		int[] ids = { R.id.menu_linear_one_rl, R.id.menu_linear_two_rl, R.id.menu_linear_three_rl,
				R.id.menu_linear_four_rl, R.id.menu_linear_five_rl, R.id.reader_content_textview_zan,
				R.id.reader_content_bottom_magazine_rl, R.id.comment_reader_shafa_tv,
				R.id.comment_reader_more_tv };
		// findViewById searches this layout's tree for all nine ids, and the one menuListener
		// receives every one of these clicks, with the clicked view as its argument.
		for (int id : ids) {
			findViewById(id).setOnClickListener(menuListener);
		}
	}

	/**
	 * 头图(本地路径或网址)、来源、标题、时间
	 */
	public final void setBookInfo(String imageUrl, String source, String title, String date) {
		// An empty url hides the header; a url starting with "http", including https, loads
		// remotely, and anything else is taken as a local path.
		if (TextUtils.isEmpty(imageUrl)) {
			headerImage.setVisibility(GONE);
		} else {
			headerImage.setVisibility(VISIBLE);
			if (imageUrl.startsWith("http")) {
				ImageLoaderFacade.displayImage(headerImage, imageUrl);
			} else {
				ImageLoaderFacade.displayLocalImage(headerImage, imageUrl);
			}
		}
		String time = AppUtils.normalizeDateTime(date);
		// Source and normalised time are joined by one space: source A with time T gives "A T",
		// only T when the source is empty, and an empty line when both are.
		sourceView.setText((TextUtils.isEmpty(source) ? "" : source + " ")
				+ (TextUtils.isEmpty(time) ? "" : time));
		titleView.setText(title);
	}

	/**
	 * 正文网页、原文链接、相关与推荐文章；正文为空时保留当前网页
	 */
	public final void setBookInfo(String html, String sourceUrl, ArticleBean about, ArticleBean recommend) {
		// Stored before any branch, so the link decision in onContentReady sees the new value.
		this.sourceUrl = sourceUrl;
		aboutAdapter.resetData(about, null, "about");
		recommendAdapter.resetData(recommend, null, "recomm");
		// Three cases: new html hides the footer and starts a load; empty html with no load
		// running shows the footer at once from the new data; empty html during a load leaves the
		// footer to the pending onContentReady.
		if (!TextUtils.isEmpty(html)) {
			hideFooter();
			loadHtml(html);
		} else if (!loading) {
			onContentReady();
		}
	}

	/**
	 * 所属杂志：封面、刊名、期号；没有封面时不显示
	 */
	public final void setShareInfo(String cover, String title, String issue) {
		// The card counts as present only with a cover url; a title or issue alone does not show
		// it.
		hasMagazine = !TextUtils.isEmpty(cover);
		if (hasMagazine) {
			ImageLoaderFacade.displayImage(magazineCover, cover);
		}
		// Title, then the issue on a second line: title T with issue N gives "T\nN", and a null
		// title becomes empty.
		magazineTitle.setText((title == null ? "" : title) + (TextUtils.isEmpty(issue) ? "" : "\n" + issue));
		if (!loading) {
			// During a load, onContentReady applies this later from hasMagazine.
			magazineCard.setVisibility(hasMagazine ? VISIBLE : GONE);
		}
	}

	public final void loadHtml(String html) {
		// Set before loading starts, so setters called while the page loads defer to
		// onContentReady.
		loading = true;
		errorView.setVisibility(GONE);
		webView.loadHtml(html);
	}

	public final boolean isLoading() {
		return loading;
	}

	public final void showError() {
		// Clears loading so later setters change footer visibility at once, then shows the retry
		// view over the whole layout.
		loading = false;
		errorView.setVisibility(VISIBLE);
	}

	/**
	 * 评论列表的结果：评论与是否显示评论区
	 */
	public final void setArticleDetail(ContentBean comments, boolean showComments) {
		commentsVisible = showComments;
		// A null ContentBean keeps the current comments and changes only their visibility.
		if (comments != null) {
			setPageList(comments.comments);
		}
		if (!loading) {
			commentLayout.setVisibility(commentsVisible ? VISIBLE : GONE);
		}
	}

	/**
	 * 最新的评论
	 */
	public final void setPageList(List comments) {
		commentAdapter.setComments(comments);
		// The sofa prompt shows for a null or empty list and hides otherwise.
		shafaView.setVisibility(comments == null || comments.isEmpty() ? VISIBLE : GONE);
	}

	/**
	 * 赞数与状态：状态 0 为可赞的图标，其他为灰色
	 */
	public final void updateLikeState(int likeCount, int likeState) {
		zanView.setText(String.valueOf(likeCount));
		// likeState 0 picks ic_source_zan and any other value ic_source_grey.
		Drawable drawable = getResources().getDrawable(
				likeState == 0 ? R.drawable.ic_source_zan : R.drawable.ic_source_grey);
		// setCompoundDrawables uses the bounds as given, unlike the WithIntrinsicBounds variant,
		// so they must be set here or the icon has no size.
		drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
		zanView.setCompoundDrawables(drawable, null, null, null);
	}

	/**
	 * 第三个菜单：滚到评论区
	 */
	public final void onThirdMenuClick() {
		// Forces the comment area to show even during a load, and records that so a later
		// onContentReady keeps it visible.
		commentsVisible = true;
		commentLayout.setVisibility(VISIBLE);
		// Posted so the scroll runs after the layout pass that gives the newly shown comment area
		// its top.
		scrollView.post(new Runnable() {
			@Override
			public void run() {
				scrollView.smoothScrollTo(0, commentLayout.getTop());
			}
		});
	}

	/**
	 * 未下载好的图片下载完后换上：id 为网页中图片的标识，path 为本地文件
	 */
	public final void onResourceResolved(String id, String path) {
		webView.replaceImageSrc(id, path);
	}

	public final void setFontSize(int size) {
		// Calls a page-side changeTextSize function with the size in px, e.g. 18 gives
		// changeTextSize('18px'); it works only on a loaded page that defines that function.
		webView.loadUrl("javascript:changeTextSize('" + size + "px');");
	}

	/**
	 * 翻页时正文的视差位移(像素)
	 */
	public final void setTextScale(float offset) {
		// Moves the whole scrolled column, header and footer included, while the menu bar and
		// retry view stay in place.
		contentLayout.setTranslationX(offset);
	}

	/**
	 * 收藏状态，显示在“收藏”菜单上
	 */
	public final void setFavorite(boolean favorite) {
		((TextView) findViewById(R.id.menu_linear_four_rl)).setText(favorite ? "已收藏" : "收藏");
	}
}
