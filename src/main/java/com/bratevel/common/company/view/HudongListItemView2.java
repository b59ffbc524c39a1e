/*
 * Interaction list row whose children come from the surrounding XML and are looked up in
 * onFinishInflate, so it must be inflated from a layout holding those ids before bindData,
 * setColors or a task starter runs. Binding follows the same steps as HudongListItemView, with
 * these differences: only type 4 shows the shared-article cover, the whole row takes the item
 * click, and reply never offers deletion. Callers can hide likes and comments with hideExtras and
 * lift the five-line intro cap with markExpanded. Both have to be called before bindData to affect
 * that bind.
 */
package com.bratevel.common.company.view;

import android.content.Context;
import android.os.AsyncTask;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bratevel.common.account.DataRepository;
import com.bratevel.common.bean.ListItemSubMediaBean;
import com.bratevel.common.bean.MagazineBean;
import com.bratevel.common.bean.MagazineInfo;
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

public class HudongListItemView2 extends LinearLayout implements HudongActionListener, LinkActionListener, HudongCallback {

	Context context;
	MagazineBean magazine;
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
	AsyncTask zanTask, commentTask;
	private String itemId;
	private String selfId;
	DetailMarker detailMarker;
	ZanRefreshListener zanRefreshListener;
	/**
	 * Read only in bindData: once true, later binds no longer cap the intro at five lines.
	 */
	private boolean expanded = false;
	//true:不显示评论和赞
	boolean extrasHidden;
	private View bottomSpace;

	/**
	 * Only the context is stored here, because child views do not exist until inflation finishes.
	 */
	public HudongListItemView2(Context context, AttributeSet attrs) {
		super(context, attrs);
		this.context = context;
	}

	/**
	 * Cancels any task in commentTask, shows the loading dialog, then runs a QueryTask for the
	 * item at this position.
	 */
	static void startDeleteItemTask(HudongListItemView2 view, String id, int position) {
		if (view.commentTask != null) {
			view.commentTask.cancel(true);
		}
		view.commentTask = null;
		view.loadingDialog.show();
		view.commentTask = new QueryTask(view, id, position);
		view.commentTask.execute(new Void[0]);
	}

	static void startZanTask(HudongListItemView2 view) {
		if (view.zanTask != null) {
			view.zanTask.cancel(true);
		}
		view.zanTask = null;
		view.loadingDialog.show();
		view.zanTask = new ZanTask(view);
		view.zanTask.execute(new Void[0]);
	}

	/**
	 * Skipped entirely once hideExtras has run, so a later bind cannot make the hidden like strip
	 * visible again.
	 */
	final void refreshComments() {
		if (extrasHidden) {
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
		if (magazine.zanState == 1) {
			zanImage.setMaskedResource(R.drawable.ic_source_grey, true);
		} else {
			zanImage.setMaskedResource(R.drawable.ic_source_zan, false);
		}
	}

	@Override
	public final void onAction() {
		ActivityNavigator.openHudongDetail(context, magazine, itemId, 1, 1);
	}

	public final void setColors(int lineColor, int titleColor, int grayColor, int bottomGreyColor) {
		lineView.setBackgroundColor(lineColor);
		nameText.setTextColor(titleColor);
		introText.setTextColor(grayColor);
		timeText.setTextColor(grayColor);
		bottomSpace.setBackgroundColor(bottomGreyColor);
	}

	/**
	 * The caller's selfId becomes itemId and the selfId field is cleared to null, so onLinkClick
	 * always opens the tapped user's list, even for the viewer's own id.
	 */
	public final void bindData(MagazineBean magazine, int columnWidth, String selfId) {
		this.magazine = magazine;
		this.itemId = selfId;
		this.selfId = null;
		//头像+昵称
		if (magazine.user != null) {
			nameText.setText(magazine.user.nickname);
			ImageLoaderFacade.displayImageWithDefault(avatarView, magazine.user.avatar, R.drawable.ic_default_user_photo);
			// The avatar listener is set only when a user is present and is not cleared otherwise.
			avatarView.setOnClickListener(new HudongNameClickListener(this));
		}
		
		//删除
		if (magazine.deletable == 1) {
			deleteText.setVisibility(View.VISIBLE);
			deleteText.setOnClickListener(new DeleteClickListener(this));
		} else {
			deleteText.setVisibility(View.GONE);
		}

		//介绍
		if (TextUtils.isEmpty(magazine.content)) {
			introText.setVisibility(View.GONE);
		} else {
			introText.setVisibility(View.VISIBLE);
			introText.setText(magazine.content);
			if (!expanded) {
				introText.setMaxLines(5);
			}
		}
		
		//发表时间
		timeText.setText(magazine.time);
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
			// Unlike the inflating row, only type 4 takes the cover-and-kanhao branch. All other
			// types use the first shared picture.
			if (magazine.type == 4) {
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
			shareLayout.setOnClickListener(new ItemOpenClickListener(this,info));
		}
		zanImage.setOnClickListener(new AddCardClickListener(this));
		// The click is set on this view itself, with the stored id passed to the listener.
		this.setOnClickListener(new TitleClickListener(this,selfId));
		commentImage.setOnClickListener(new ZanClickListener(this));

		refreshComments();
		// Comments are still bound when extras are hidden, but the container stays gone because
		// hideExtras set it so and nothing here resets it.
		commentLayout.bindComments(magazine.comments, this);
		
		refreshZan();
	}

	public final void setZanRefreshListener(ZanRefreshListener refreshListener) {
		zanRefreshListener = refreshListener;
	}

	public final void setDetailMarker(DetailMarker marker) {
		detailMarker = marker;
	}

	@Override
	public final void onLinkClick(String id, String name) {
		if (selfId == null) {
			ActivityNavigator.openHudongList(context, name, 1, id);
		} else if (!id.equals(selfId)) {
			ActivityNavigator.openHudongList(context, name, 1, id);
		}
	}

	@Override
	public final void onReply(String replyId, String commentId, String userName) {
		if(TextUtils.isEmpty(AppPrefs.getRealname(context))){
			AppUtils.showToastByResId(context, R.string.tip_add_company_card_info);
			ActivityNavigator.openLookNameCard(context, null);
		}else{
			// Every reply goes to the send-comment screen once a real name exists. No delete
			// dialog is offered for the viewer's own replies.
			ActivityNavigator.openSendComment(context, magazine.id, 3, 1, commentId, getResources().getString(R.string.reply_hinit) + userName);
		}
	}

	@Override
	public final void onRefresh() {
		ActivityNavigator.openHudongDetail(context, magazine, itemId, 1, 0);
	}
	
	@Override
	public final void onSendComment(String repleyId, String userName) {
		onLinkClick(repleyId, userName);
	}
	
	/**标记为扩展，不需要折叠 */
	public final void markExpanded() {
		this.expanded = true;
	}

	/**隐藏赞和评论*/
	public final void hideExtras() {
		zanLayout.setVisibility(View.GONE);
		lineView.setVisibility(View.GONE);
		commentLayout.setVisibility(View.GONE);
		extrasHidden = true;
	}

	@Override
	protected void onFinishInflate() {
		super.onFinishInflate();
		// The loading dialog and data repository are created here rather than in the constructor,
		// so the static task starters depend on inflation having finished.
		loadingDialog = new LoadingDialog(context);
		dataRepository = DataRepository.getInstance(context);
		nameText = (MyNormalTextView) findViewById(R.id.culture_item_hudong_name_tv);
		introText = (TextView) findViewById(R.id.culture_item_hudong_intro_tv);
		avatarView = (ImageView) findViewById(R.id.culture_item_hudong_pic_iv);
		picView=(PicViewMultiLine) findViewById(R.id.culture_item_hudong_multi_line);
		lineView = (MyLineView) findViewById(R.id.culture_item_hudong_line);
		timeText = (MyNormalTextView) findViewById(R.id.culture_item_hudong_time_tv);
		deleteText = (MyNormalTextView) findViewById(R.id.culture_item_hudong_delete_tv);
		videoTag = (ImageView) findViewById(R.id.culture_item_hudong_video_tag);
		zanImage = (MyMaskImageView) findViewById(R.id.culture_item_hudong_zan_iv);
		commentImage = (ImageView) findViewById(R.id.culture_item_hudong_comment_iv);
		zanLayout = (HudongZamLinearlayout) findViewById(R.id.culture_item_hudong_zan_layout);
		zanLayout.setZanListener(this);
		commentLayout = (HudongCommentLinearlayout) findViewById(R.id.culture_item_hudong_comment_layout);
		commentLayout.setReplyListener(this);
		shareLayout = (RelativeLayout) findViewById(R.id.culture_item_hudong_share_magzine_layout);
		bottomSpace = findViewById(R.id.culture_item_hudong_bottom_space);
	}
}
