/*
 * Shows the personal center page: the signed-in user's name, avatar and membership or company
 * status, a set of menu rows, a night-mode switch and logout. initView binds every view and its
 * click listener, and then refreshUserInfo fills those views from AppPrefs. onActivityCreated
 * calls the two in that order, and onResume and onHiddenChanged call refreshUserInfo again so the
 * page follows login changes. Most taps are forwarded to the PersonCenterCallback held in iset,
 * after a username check for the purchase, collect and record rows. Row colors come from
 * applyThemeColors, which reads the read-mode flag in AppPrefs and runs again each time that flag
 * changes.
 */
package com.bratevel.common.reader.fragment;

import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bratevel.common.account.ContentTask;
import com.bratevel.common.account.DataRepository;
import com.bratevel.common.account.ModuleStatsLoader;
import com.bratevel.common.bean.CompanyBean;
import com.bratevel.common.bean.UserInfo;
import com.bratevel.common.reader.fragment.callback.PersonCenterCallback;
import com.bratevel.common.util.ActivityNavigator;
import com.bratevel.common.util.AppPrefs;
import com.bratevel.common.util.AppUtils;
import com.bratevel.common.util.Config;
import com.bratevel.common.util.LoadingDialog;
import com.bratevel.common.view.CircleImageView;
import com.bratevel.common.view.MyNormalTextView;
import com.bratevel.common.view.NewScrollview;
import com.bratevel.common.view.ViewMarker;
import com.bratevel.imagefacade.ImageLoaderFacade;
import com.bratevel.mobileforzhydnew.reader.R;
import com.bratevel.newcustom.view.CircleCountTextView;
import com.bratevel.newcustom.view.MyMaskImageView;

/**
 * 个人中心
 */
public class PersonCenterFragment extends BaseNewFragment implements View.OnClickListener, ViewMarker{

	/**
	 * Package-private, like loggedInLayout, notLoginLayout and logoutView, so classes in the same
	 * package can reach it.
	 */
	Handler handler = new LogoutHandler(this);
	private CompanyBean loginUser;
	/**
	 * Created in initView; it is null until then.
	 */
	LoadingDialog cacheManager;
	private UserInfo userInfo;
	
	RelativeLayout loggedInLayout;
	private RelativeLayout myCardLayout;
	private RelativeLayout myCollectLayout;
	private RelativeLayout myBuyLayout;
	private RelativeLayout myMsgLayout;
	private CircleCountTextView unreadBadge;
	private TextView unreadMessageText;
	private View topColorViewB;
	private View topColorView;
	private MyNormalTextView cardText;
	TextView logoutView;
	private CircleImageView photoView;
	private TextView nameText;
	View memberClickLayout;
	private MyNormalTextView memberLevelText;
	private MyNormalTextView memberRightText;
	private NewScrollview scrollView;
	private RelativeLayout nightLayout;
	private MyMaskImageView nightIcon;
	RelativeLayout notLoginLayout;
	private RelativeLayout recoverLayout;
	private MyNormalTextView recoverText;
	private RelativeLayout cardLayout;
	private RelativeLayout recordLayout;
	private RelativeLayout weiyoujuLayout;
	private RelativeLayout xinaxiaLayout;
	private RelativeLayout settingLayout;
	private RelativeLayout feedbackLayout;
	
	/**
	 * 更新夜间模式
	 */
	private void applyThemeColors() {
		int low;
		// Both the switch icon and the colors depend on the stored read-mode flag. The night row
		// writes that flag before calling here, so the icon and colors always show the new state.
		if(AppPrefs.isReadModel(getActivity())){
			nightIcon.setMaskedResource(R.drawable.ic_on, true);
		}else {
			nightIcon.setMaskedResource(R.drawable.ic_off, false);
		}
		if (AppPrefs.isReadModel(getActivity())) {
			// In read mode the plain rows are transparent and the block rows are black. Otherwise
			// both use the light grey. The name text is white in both cases.
			low = getResources().getColor(R.color.transparent);
			nameText.setTextColor(getResources().getColor(R.color.white));
			int bg = getResources().getColor(R.color.black);
			myCardLayout.setBackgroundColor(bg);
			weiyoujuLayout.setBackgroundColor(bg);
			xinaxiaLayout.setBackgroundColor(bg);
			recoverLayout.setBackgroundColor(bg);
			cardLayout.setBackgroundColor(bg);
		} else {
			low = getResources().getColor(R.color.grey_bg_light_color);
			nameText.setTextColor(getResources().getColor(R.color.white));
			int bg  = getResources().getColor(R.color.grey_bg_light_color);
			myCardLayout.setBackgroundColor(bg);
			weiyoujuLayout.setBackgroundColor(bg);
			xinaxiaLayout.setBackgroundColor(bg);
			recoverLayout.setBackgroundColor(bg);
			cardLayout.setBackgroundColor(bg);
		}
		// These seven rows share low, so in read mode whatever is behind them shows through.
		myCollectLayout.setBackgroundColor(low);
		settingLayout.setBackgroundColor(low);
		feedbackLayout.setBackgroundColor(low);
		myBuyLayout.setBackgroundColor(low);
		nightLayout.setBackgroundColor(low); // 夜间模式
		recordLayout.setBackgroundColor(low);
		myMsgLayout.setBackgroundColor(low);
	}

	/**
	 * Tells the callback through onLeave. The message row calls this after it has asked the
	 * callback to open messages.
	 */
	final void openUserPage() {
		if(iset != null){
			((PersonCenterCallback)iset).onLeave();
		}
	}

	/**
	 * Only shows or hides a dot; the number itself is never displayed. A count of 1 and a count of
	 * 30 give the same dot, and 0 or a negative count hides it.
	 */
	public final void updateUnreadCount(int unreadCount) {
		unreadBadge.showDot(unreadCount > 0);
	}
	
	@Override
	public void changeNight() {
		applyThemeColors();
		scrollView.refreshLines();
	}
	
	/**
	 * 登录
	 */
	private void gotoLogin() {
		if(iset != null){
			((PersonCenterCallback)iset).onOpenLogin();
		}
	}

	public final void refreshUserInfo() {
		// A login means AppPrefs.getUserName returns non-null. The same test runs again further
		// down to choose the layout.
		if (AppPrefs.getUserName(act) != null) {
			// The recover row gets its click listener only here, so it has none until a refresh
			// finds a login.
			recoverLayout.setOnClickListener(this);
			recoverLayout.setVisibility(View.VISIBLE);
			cardLayout.setVisibility(View.VISIBLE);
		}else {
			recoverLayout.setVisibility(View.GONE);
			cardLayout.setVisibility(View.GONE);
		}
		loginUser = AppPrefs.getCompanyInfo(getActivity());
		// Whenever company info is stored, each refresh asks the callback to clear its settings.
		if(loginUser != null){
			if(iset != null){
				((PersonCenterCallback)iset).onClearSetting();
			}
		}
		// The theme color is set again on every refresh, so a changed theme shows once the page
		// returns.
		topColorViewB.setBackgroundColor(AppUtils.getThemeColor(act));
		topColorView.setBackgroundColor(AppUtils.getThemeColor(act));
		if (AppPrefs.getUserName(getActivity()) != null) {// 已经登录
			loggedInLayout.setVisibility(View.VISIBLE);
			notLoginLayout.setVisibility(View.GONE);
			// The user info is re-read from prefs on each refresh rather than kept between calls.
			userInfo = AppPrefs.getUserInfo(getActivity());
			String name = userInfo.nickname;
			nameText.setText(name);
			logoutView.setVisibility(View.VISIBLE);
			// Company display needs both a company eId and company info. If either is missing, the
			// personal membership view is shown.
			if (AppPrefs.getCompanyEId(act) == null || AppPrefs.getCompanyInfo(act) == null) {
				// isVip is compared as the string "1". Any other value, null included, shows the
				// non-member badge and the "click to open membership" text.
				if ("1".equals(userInfo.isVip)) {// 专业版会员
					if (userInfo != null) {
						Drawable drawable = getResources().getDrawable(
								R.drawable.ic_person_zhuan);
						drawable.setBounds(0, 0,
								drawable.getMinimumWidth(), drawable.getMinimumHeight());
						memberLevelText.setVisibility(View.VISIBLE);
						memberLevelText.setCompoundDrawables(drawable, null, null, null);
						memberLevelText.setText(userInfo.level == null ? "" : userInfo.level);
						memberRightText.setVisibility(View.VISIBLE);
						memberRightText.setTextColor(getResources().getColor(R.color.grey_normal_color));
						// An empty vipTime shows a blank. Otherwise the text is the "valid until"
						// label followed by the date from AppUtils.formatDateOnly.
						memberRightText.setText(TextUtils.isEmpty(userInfo.vipTime) ? "" : "有效期至："+ AppUtils.formatDateOnly(userInfo.vipTime));
					}
				} else {// 非专业版会员
					Drawable drawable = getResources().getDrawable(
							R.drawable.ic_person_zhuan_grey);
					drawable.setBounds(0, 0,
							drawable.getMinimumWidth(), drawable.getMinimumHeight());
					memberLevelText.setVisibility(View.VISIBLE);
					memberLevelText.setText("非会员");
					memberLevelText.setCompoundDrawables(drawable, null, null, null);
					memberRightText.setVisibility(View.VISIBLE);
					memberRightText.setTextColor(getResources().getColor(R.color.common_blue_color));
					memberRightText.setText("点击开通会员");
				}
			} else {
				// Only a company-boss value of 1 shows the boss badge; otherwise the level text is
				// hidden. The company name below is shown either way.
				if(AppPrefs.getCompanyBoss(act) == 1){
					memberLevelText.setVisibility(View.VISIBLE);
					Drawable drawable = getResources().getDrawable(R.drawable.ic_person_boss);;
					drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
					memberLevelText.setVisibility(View.VISIBLE);
					memberLevelText.setCompoundDrawables(drawable, null, null, null);
					memberLevelText.setText(act.getString(R.string.boss_tag));
				}else{
					memberLevelText.setVisibility(View.GONE);
				}
				memberRightText.setVisibility(View.VISIBLE);
				memberRightText.setTextColor(getResources().getColor(R.color.grey_normal_color));
				String serviceName = AppPrefs.getCompanyDisplayName(act);
				// An expired value of 1 adds a suffix, so the name "X" becomes "X (已过期)".
				if (AppPrefs.getCompanyInfo(act).expired == 1) {// 会员已过期
					serviceName += " (已过期)";
				}
				memberRightText.setText(serviceName);
			}
			// An avatar string of 20 characters or fewer is treated as absent, and the default
			// photo is used.
			if (userInfo.avatar != null
					&& userInfo.avatar.length() > 20) {
				ImageLoaderFacade.displayImageWithDefault(photoView, userInfo.avatar,R.drawable.ic_default_user_photo);
			}else {
				photoView.setImageResource(R.drawable.ic_default_user_photo);
			}
		} else {
			// 没登录
			loggedInLayout.setVisibility(View.GONE);
			notLoginLayout.setVisibility(View.VISIBLE);
			logoutView.setVisibility(View.GONE);
		}
		// Status loading runs on every refresh, whether or not the user is logged in. Its results
		// go to a UserInfoCallback that wraps this fragment.
		ModuleStatsLoader.getInstance().loadStatus(act, new UserInfoCallback(this));
		
	}

	@Override
	public View getView(LayoutInflater inflater) {
		// Inflated with no parent, so the root takes no layout params from a container.
		return inflater.inflate(R.layout.fragment_person_center, null);
	}

	@Override
	public void initData() {

	}

	@Override
	public void initView() {
		scrollView = (NewScrollview) findView(R.id.ft_person_center_scrollview);
		// The fragment passes itself as the scroll listener, through ViewMarker.
		scrollView.setScrollListener(this);
		setTopbarTitle("");
		ImageView backBtn = (ImageView) findView(R.id.common_second_topbar_iv_back);
		if(backBtn != null){
			backBtn.setVisibility(View.GONE);
		}
		cacheManager = new LoadingDialog(act);
		loggedInLayout = (RelativeLayout) findView(R.id.ft_person_center_layout_loinged);
		myCardLayout = (RelativeLayout) findView(R.id.ft_person_center_layout_mycard);
		myCardLayout.setOnClickListener(this);
		myCollectLayout = (RelativeLayout) findView(R.id.ft_person_center_layout_mycollect);
		myCollectLayout.setOnClickListener(this);
		myBuyLayout = (RelativeLayout) findView(R.id.ft_person_center_layout_mybuy);
		myBuyLayout.setOnClickListener(this);
		myMsgLayout = (RelativeLayout) findView(R.id.ft_person_center_layout_mymsg);
		myMsgLayout.setOnClickListener(this);
		unreadBadge = (CircleCountTextView) findView(R.id.ft_person_center_layou_circle_tip_user);
		// The badge starts hidden until updateUnreadCount is called.
		unreadBadge.showDot(false);
		unreadMessageText = (TextView) findView(R.id.ft_person_center_layout_noread_message_tv);
		topColorViewB = findView(R.id.ft_person_center_top_color_view_b);
		topColorView = findView(R.id.ft_person_center_top_color_view);
		cardText = (MyNormalTextView) findView(R.id.ft_person_center_tv_card);
		// The card phone is read once here, not in refreshUserInfo, so it does not update when the
		// page is shown again.
		String cardNo = AppPrefs.getUserInfo(act).cardPhone;
		cardText.setText(cardNo);
		logoutView = (TextView) findView(R.id.ft_person_center_tv_logout);
		logoutView.setOnClickListener(this);
		logoutView.setBackgroundColor(AppUtils.getThemeColor(act));
		memberClickLayout = findView(R.id.ft_person_center_tv_member_click_layout);
		memberClickLayout.setOnClickListener(this);
		memberLevelText = (MyNormalTextView) findView(R.id.ft_person_center_tv_member_level);
		memberRightText = (MyNormalTextView) findView(R.id.ft_person_center_tv_member_right_other);
		nightLayout = (RelativeLayout) findView(R.id.ft_person_center_layout_night);
		nightLayout.setOnClickListener(this);
		nightIcon = (MyMaskImageView) findView(R.id.ft_person_center_iv_night);
		recoverLayout = (RelativeLayout) findView(R.id.ft_person_center_layout_recover);
		recoverText = (MyNormalTextView) findView(R.id.ft_person_center_tv_recover);
		String serialNo = AppPrefs.getUuid(act);
		recoverText.setText(serialNo);
		cardLayout = (RelativeLayout) findView(R.id.ft_person_center_layout_card);
		cardLayout.setOnClickListener(this);
		recordLayout = (RelativeLayout) findView(R.id.ft_person_center_layout_record);
		recordLayout.setOnClickListener(this);
		weiyoujuLayout = (RelativeLayout) findView(R.id.ft_person_center_layout_weiyouju);
		weiyoujuLayout.setOnClickListener(this);
		xinaxiaLayout = (RelativeLayout) findView(R.id.ft_person_center_layout_xinaxia);
		xinaxiaLayout.setOnClickListener(this);
		settingLayout = (RelativeLayout) findView(R.id.ft_person_center_layout_set);
		settingLayout.setOnClickListener(this);
		feedbackLayout = (RelativeLayout) findView(R.id.ft_person_center_layout_feedback);
		feedbackLayout.setOnClickListener(this);
		notLoginLayout = (RelativeLayout) findView(R.id.ft_person_center_layout_notlogin);
		notLoginLayout.setOnClickListener(this);
		nameText = (TextView) findView(R.id.ft_person_center_tv_name);
		photoView = (CircleImageView) findView(R.id.ft_person_center_iv_photo);
		photoView.setOnClickListener(this);
		// Runs last because it touches rows bound above; calling it earlier would reach null
		// fields.
		applyThemeColors();
	}

	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		// initView must come first, because refreshUserInfo writes to the views it binds.
		initView();
		refreshUserInfo();
	}
	
	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.ft_person_center_layout_mybuy: // 我的购买
			// With no username the user is sent to login and the purchase callback is skipped.
			if (AppPrefs.getUserName(act) == null) {
				gotoLogin();
				return;
			}
			if(iset != null){
				((PersonCenterCallback)iset).onOpenPurchase();
			}
			break;

		case R.id.ft_person_center_layout_mymsg: // 我的消息
			if(iset != null){
				((PersonCenterCallback)iset).onOpenMessage();
			}
			// The stored count and the badge are cleared before onLeave is sent.
			AppPrefs.setNewMessageCount(getActivity(), 0);
			updateUnreadCount(0);
			openUserPage();
			break;
		case R.id.ft_person_center_iv_photo: // 头像
			if(iset != null){
				((PersonCenterCallback)iset).onOpenUserInfo();
			}
			break;
		case R.id.ft_person_center_layout_mycard: // 我的借阅卡
			if(iset != null){
				((PersonCenterCallback)iset).onOpenCompanyCard();
			}
			break;
		case R.id.ft_person_center_layout_mycollect: // 我的收藏
			if (AppPrefs.getUserName(act) == null) {
				gotoLogin();
				return;
			}
			if(iset != null){
				((PersonCenterCallback)iset).onOpenCollect();
			}
			break;
		case R.id.ft_person_center_layout_record:
			if (AppPrefs.getUserName(act) == null) {
				gotoLogin();
				return;
			}
			if(iset != null){
				((PersonCenterCallback)iset).onOpenBuyRecord();
			}
			break;
		case R.id.ft_person_center_layout_night: // Night Mode
			// Reads the flag, stores its inverse, then repaints. The callback receives the new
			// value.
			boolean isNight = AppPrefs.isReadModel(v.getContext());
			AppPrefs.setReadModel(v.getContext(), !isNight);
			applyThemeColors();
			if(iset != null){
				((PersonCenterCallback)iset).onVisibleChanged(!isNight);
			}
			scrollView.refreshLines();
			break;
		case R.id.ft_person_center_layout_set: // 设置
			if(iset != null){
				((PersonCenterCallback)iset).onOpenSettings();
			}
			break;
		case R.id.ft_person_center_layout_feedback: // 意见反馈
			if(iset != null){
				((PersonCenterCallback)iset).onOpenFeedback();
			}
			break;
		case R.id.ft_person_center_layout_namecard: // 我的名片
			if(iset != null){
				((PersonCenterCallback)iset).onOpenCultureCard();
			}
			break;
		case R.id.ft_person_center_tv_logout: // 登出
			// A new dialog wraps this fragment each time. Logging out is left to the dialog once
			// the user confirms.
			LogoutDialog mLogoutDialog = new LogoutDialog(this, getActivity());
			mLogoutDialog.showCommit("确定要退出吗？","确定","取消",true);
			break;
		case R.id.ft_person_center_layout_notlogin: // 登录
			gotoLogin();
			break;
		case R.id.common_second_topbar_iv_right:
			if(iset != null){
				((PersonCenterCallback)iset).onOpenBookShelf();
			}
			break;
		case R.id.ft_person_center_layout_card:
			ActivityNavigator.openLookNameCard(act, null);
			break;
		case R.id.ft_person_center_layout_recover: // 恢复购买
			if(iset != null){
				((PersonCenterCallback)iset).onOpenCompany();
			}
			break;
		case R.id.ft_person_center_tv_member_click_layout: // 点击购买会员
			// Opens VIP purchase only when no company eId is stored; with one, the tap does
			// nothing.
			if (AppPrefs.getCompanyEId(act) == null) {
				if(iset != null){
					((PersonCenterCallback)iset).onOpenVip();
				}
			}
			break;
		}
	}

	
	@Override
	public void onDetach() {
		super.onDetach();
	}

	@Override
	public void onHiddenChanged(boolean hidden) {
		super.onHiddenChanged(hidden);
		// Refreshes only when the fragment becomes visible, not when it is hidden.
		if(!hidden){
			refreshUserInfo();
		}
	}
	
	@Override
	public void onResume() {
		super.onResume();
		// The flag is cleared before loading starts, so it triggers one reload only. This resume
		// skips refreshUserInfo and leaves the follow-up to ReloadCallback.
		if(Config.debug){
			Config.debug = false;
			new ContentTask().load(act, DataRepository.getInstance(act), new ReloadCallback(this));
		}else{
			refreshUserInfo();
		}
	}
}
