/*
 * List row for one interaction post. The constructor inflates and attaches its own content, and
 * bindData fills it from a MagazineBean: author, text, media, shared article, likers and comments.
 * Static starters launch delete and like tasks for the view passed in. Every delete shares the
 * commentTask slot, so starting one cancels any delete still running, and likes use zanTask. The
 * row also serves as the callback for its like strip, comment list and comment links, sending
 * those events to screens through ActivityNavigator. Any callback that reads magazine requires
 * bindData to have run first.
 */
package com.bratevel.common.company.view;

import android.content.Context;
import android.os.AsyncTask;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bratevel.common.bean.ListItemSubMediaBean;
import com.bratevel.common.bean.MagazineBean;
import com.bratevel.common.bean.MagazineInfo;
import com.bratevel.common.account.DataRepository;
import com.bratevel.common.company.PicViewMultiLine;
import com.bratevel.common.util.ActivityNavigator;
import com.bratevel.common.util.AppPrefs;
import com.bratevel.common.util.AppUtils;
import com.bratevel.common.util.LoadingDialog;
import com.bratevel.common.view.MyLineView;
import com.bratevel.common.view.MyNormalTextView;
import com.bratevel.imagefacade.ImageLoaderFacade;
import com.bratevel.mobileforzhydnew.reader.R;
import com.bratevel.newcustom.view.MyMaskImageView;

/**
 * 互动列表项视图
 */
public class HudongListItemView extends LinearLayout implements HudongActionListener, LinkActionListener, HudongCallback {

	TextActionListener textActionListener;
	Context context;
	MagazineBean magazine;
	LayoutInflater inflater;
	LoadingDialog loadingDialog;
	DataRepository dataRepository;
	MyNormalTextView nameText;
	TextView introText;
	ImageView avatarView;
	PicViewMultiLine picView;
	MyLineView lineView;
	MyNormalTextView timeText;
	MyNormalTextView deleteText;
	ImageView videoTag;
	MyMaskImageView zanImage;
	ImageView commentImage;
	HudongZamLinearlayout zanLayout;
	HudongCommentLinearlayout commentLayout;
	RelativeLayout shareLayout;
	/**
	 * At most one task is kept per slot; a new start cancels the previous one with interruption
	 * allowed.
	 */
	AsyncTask zanTask, commentTask;
	private String itemId;
	private String selfId;
	HudongListener hudongListener;
	/**
	 * When true, refreshComments returns at once and leaves the like strip as it was.
	 */
	boolean expanded;
	/**
	 * While false, bindData caps the intro text at five lines.
	 */
	private boolean introExpanded = false;
	private View bottomSpace;
	private View rootView;

	public HudongListItemView(Context context, AttributeSet attrs) {
		super(context, attrs);
		this.context = context;
		inflater = LayoutInflater.from(context);
		loadingDialog = new LoadingDialog(context);
		dataRepository = DataRepository.getInstance(context);
		// The inflated root's own XML layout params are dropped by the null parent, and it gets
		// this LinearLayout's default params when added at the end of the constructor.
		rootView = (View) inflater.inflate(R.layout.culture_item_hudong_new, null);
		nameText = (MyNormalTextView) rootView.findViewById(R.id.culture_item_hudong_name_tv);
		introText = (TextView) rootView.findViewById(R.id.culture_item_hudong_intro_tv);
		avatarView = (ImageView) rootView.findViewById(R.id.culture_item_hudong_pic_iv);
		picView=(PicViewMultiLine) rootView.findViewById(R.id.culture_item_hudong_multi_line);
		lineView = (MyLineView) rootView.findViewById(R.id.culture_item_hudong_line);
		timeText = (MyNormalTextView) rootView.findViewById(R.id.culture_item_hudong_time_tv);
		deleteText = (MyNormalTextView) rootView.findViewById(R.id.culture_item_hudong_delete_tv);
		videoTag = (ImageView) rootView.findViewById(R.id.culture_item_hudong_video_tag);
		zanImage = (MyMaskImageView) rootView.findViewById(R.id.culture_item_hudong_zan_iv);
		commentImage = (ImageView) rootView.findViewById(R.id.culture_item_hudong_comment_iv);
		zanLayout = (HudongZamLinearlayout) rootView.findViewById(R.id.culture_item_hudong_zan_layout);
		// Registering this row lets the like strip and the comment list call back into it.
		zanLayout.setZanListener(this);
		commentLayout = (HudongCommentLinearlayout) rootView.findViewById(R.id.culture_item_hudong_comment_layout);
		commentLayout.setReplyListener(this);
		shareLayout = (RelativeLayout) rootView.findViewById(R.id.culture_item_hudong_share_magzine_layout);
		bottomSpace = rootView.findViewById(R.id.culture_item_hudong_bottom_space);
		addView(rootView);
	}

	/**
	 * Cancels any running delete first, then shows the loading dialog before the new task starts.
	 */
	static void startDeleteCommentTask(HudongListItemView view, String commentId) {
		view.cancelCommentTask();
		view.loadingDialog.show();
		view.commentTask = new DeleteCommentTask(view, commentId);
		view.commentTask.execute(new Void[0]);
	}

	/**
	 * Uses the same commentTask slot as comment deletion, so deleting the item cancels a pending
	 * comment delete and the reverse.
	 */
	static void startDeleteItemTask(HudongListItemView view, String id, int position) {
		view.cancelCommentTask();
		view.loadingDialog.show();
		view.commentTask = new DeleteItemTask(view, id, position);
		view.commentTask.execute(new Void[0]);
	}

	static void startZanTask(HudongListItemView view) {
		if (view.zanTask != null) {
			view.zanTask.cancel(true);
		}
		view.zanTask = null;
		view.loadingDialog.show();
		view.zanTask = new ToggleFavoriteTask(view);
		view.zanTask.execute(new Void[0]);
	}

	/**
	 * Only the like-user strip is updated here. It is shown when the post has at least one liker
	 * and hidden when the list is null or empty.
	 */
	final void refreshComments() {
		if (expanded) {
			return;
		}
		if (magazine.zanUsers == null || magazine.zanUsers.size() == 0) {
			zanLayout.setVisibility(View.GONE);
		} else {
			zanLayout.setVisibility(View.VISIBLE);
			zanLayout.bindZanUsers(magazine.zanUsers);
		}
	}

	final void refreshZan() {
		// A zanState of 1 selects the grey icon with the mask flag on, and any other value selects
		// the like icon with it off.
		if (magazine.zanState == 1) {
			zanImage.setMaskedResource(R.drawable.ic_source_grey, true);
		} else {
			zanImage.setMaskedResource(R.drawable.ic_source_zan, false);
		}
	}

	final void cancelCommentTask() {
		if (commentTask != null) {
			commentTask.cancel(true);
		}
		commentTask = null;
	}

	@Override
	public final void onAction() {
		// Opens the post detail, differing from onRefresh only in the final argument.
		ActivityNavigator.openHudongDetail(context, magazine, itemId, 1, 1);
	}

	/** 设置分隔线、标题、文字和底部间隔的颜色 */
	public final void setColors(int lineColor, int titleColor, int grayColor, int bottomGreyColor) {
		lineView.setBackgroundColor(lineColor);
		nameText.setTextColor(titleColor);
		introText.setTextColor(grayColor);
		timeText.setTextColor(grayColor);
		bottomSpace.setBackgroundColor(bottomGreyColor);
	}

	/**
	 * Rows are recycled, so each section sets visibility in both directions to overwrite state
	 * left by an earlier bind. userId is stored as itemId and later handed to detail screens and
	 * the row click listener.
	 */
	public final void bindData(MagazineBean magazine, int position, int columnWidth, String userId, String selfId) {
		this.magazine = magazine;
		this.itemId = userId;
		this.selfId = selfId;
		//头像+昵称
		if (magazine.user != null) {
			nameText.setText(magazine.user.nickname);
			ImageLoaderFacade.displayImageWithDefault(avatarView, magazine.user.avatar, R.drawable.ic_default_user_photo);
			avatarView.setOnClickListener(new HudongLinkClickListener(this));
		} else {
			avatarView.setOnClickListener(null);
		}
		
		//删除
		if (magazine.deletable == 1) {
			deleteText.setVisibility(View.VISIBLE);
			deleteText.setOnClickListener(new DeleteClickListener2(this, position));
		} else {
			deleteText.setVisibility(View.GONE);
		}

		//介绍
		if (TextUtils.isEmpty(magazine.content)) {
			introText.setVisibility(View.GONE);
		} else {
			introText.setVisibility(View.VISIBLE);
			introText.setText(magazine.content);
			// The five-line cap is applied only while the intro is not marked expanded.
			if (!introExpanded) {
				introText.setMaxLines(5);
			}
		}
		
		//发表时间
		timeText.setText(magazine.time);
		// The video tag is reset first, then shown only when exactly one media item has type 2.
		// With two items, or one item of another type, it stays hidden.
		videoTag.setVisibility(View.GONE);
		//图片附件，类型为0时不显示
		if (magazine.attachType == 0) {
			picView.setVisibility(View.GONE);
		} else {
			picView.setVisibility(View.VISIBLE);
			picView.setImages(magazine.mediaList, columnWidth);
			if(magazine.mediaList != null && magazine.mediaList.size() == 1 && ((ListItemSubMediaBean) magazine.mediaList.get(0)).type == 2){
				videoTag.setVisibility(View.VISIBLE);
			}
		}
		
		//分享
		MagazineInfo info = magazine.shareInfo;
		if (info == null) {
			shareLayout.setVisibility(View.GONE);
		} else {
			shareLayout.setVisibility(View.VISIBLE);
			MyNormalTextView titleTextView = (MyNormalTextView) shareLayout.findViewById(R.id.culture_item_hudong_tv_share_name);
			MyNormalTextView kanhaoTextView = (MyNormalTextView) shareLayout.findViewById(R.id.culture_item_hudong_tv_share_kanhao);
			ImageView imageView = (ImageView) shareLayout.findViewById(R.id.culture_item_hudong_iv_share_cover);
			titleTextView.setText(info.title);
			kanhaoTextView.setText(info.kanhao);
			// Types 4 and 7 show info.cover and the kanhao text. Other types hide kanhao and show
			// the first picture if there is one, or no image at all.
			if (magazine.type == 4 || magazine.type == 7) {
				imageView.setVisibility(View.VISIBLE);
				kanhaoTextView.setVisibility(View.VISIBLE);
				ImageLoaderFacade.displayImageWithDefault(imageView, info.cover ,R.drawable.default_image_two);
			}else {
				kanhaoTextView.setVisibility(View.GONE);
				if(info.pictures != null && info.pictures.size() > 0){
					imageView.setVisibility(View.VISIBLE);
					ImageLoaderFacade.displayImageWithDefault(imageView, ((ListItemSubMediaBean) info.pictures.get(0)).url ,R.drawable.default_image_two);
				}else{
					imageView.setVisibility(View.GONE);
				}
			}
			shareLayout.setOnClickListener(new ArticleOpenClickListener(this,info));
		}
		// Listeners are recreated on every bind so they capture this bind's position and data
		// rather than those of a recycled row.
		zanImage.setOnClickListener(new CompanyCardClickListener(this));
		rootView.setOnClickListener(new ItemOpenClickListener2(this,userId, position));
		commentImage.setOnClickListener(new CardAddClickListener(this,position));

		// Like-user strip and comments are refreshed after the main fields. The like icon is set
		// last from zanState.
		refreshComments();
		commentLayout.bindComments(magazine.comments, this);
		
		refreshZan();
	}

	public final void setTextActionListener(
			TextActionListener textActionListener) {
		this.textActionListener = textActionListener;
	}

	@Override
	public final void onLinkClick(String id, String name) {
		// A null selfId always opens the list, and otherwise the list opens only for ids other
		// than the viewer's own.
		if (selfId == null) {
			ActivityNavigator.openHudongList(context, name, 1, id);
		} else if (!id.equals(selfId)) {
			ActivityNavigator.openHudongList(context, name, 1, id);
		}
	}

	@Override
	public final void onReply(String replyId, String commentId, String userName) {
		// Three paths: with no real name saved, a toast and the name-card screen; a reply by the
		// current account, a confirm dialog to delete that comment; any other reply, the
		// send-comment screen with the reply hint followed by userName.
		if(TextUtils.isEmpty(AppPrefs.getRealname(context))){
			AppUtils.showToastByResId(context, R.string.tip_add_company_card_info);
			ActivityNavigator.openLookNameCard(context, null);
		}else if(replyId != null && replyId.equals(AppPrefs.getAccountId(context))){
			ItemCopyDialog dialog = new ItemCopyDialog(this, context, commentId);
			dialog.showCommit(getResources().getString(R.string.tip_delete_comment), "确定", "取消", true);
		}else{
			ActivityNavigator.openSendComment(context, magazine.id, 3, 1, commentId, getResources().getString(R.string.reply_hinit) + userName);
		}
	}

	@Override
	public final void onRefresh() {
		ActivityNavigator.openHudongDetail(context, magazine, itemId, 1, 0);
	}
	
	@Override
	public final void onSendComment(String repleyId, String userName) {
		// Sending a comment is handled like clicking that user's link.
		onLinkClick(repleyId, userName);
	}
}
