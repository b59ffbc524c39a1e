/*
 * Runs the personal-info screen. onActivityCreated binds the views, shows loading and runs a
 * LoadInfoRunnable 360 ms later. loadUserInfo starts a LoadUserInfoTask, and showUserInfo fills
 * the views from ThemeUtil.getUserInfo and schedules a QrCodeRunnable. For a new avatar, request
 * codes 2 and 11 lead into startCrop; the crop result (code 3) is written as a PNG under
 * photoFileName and sets photoChanged. saveUserInfo starts a SaveUserInfoTask only when the
 * nickname or photo changed. The load and save tasks sit in separate fields, so each can be
 * cancelled on its own, and onDestroy cancels both.
 */
package com.bratevel.common.reader.fragment;

import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.text.Selection;
import android.text.Spannable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bratevel.common.adapter.NicknameWatcher;
import com.bratevel.common.bean.UserInfo;
import com.bratevel.common.f.AccountManager;
import com.bratevel.common.l.DataLoader;
import com.bratevel.common.l.ThemeUtil;
import com.bratevel.common.l.ToastUtil;
import com.bratevel.common.reader.fragment.callback.UserInfoCallback;
import com.bratevel.common.view.MyLineView;
import com.bratevel.common.view.MyNormalTextView;
import com.bratevel.image.loader.core.ImageDisplayer;
import com.bratevel.mobileforzhydnew.reader.R;
import com.bratevel.newcustom.view.MyMaskImageView;
import com.google.zxing.BarcodeFormat;
import com.google.zxing.MultiFormatWriter;
import com.google.zxing.common.BitMatrix;

import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

/**
 * 
 * 类描述：个人中心 
 *
 */
public class UserModifyInfoFragment extends BaseNewFragment implements
		View.OnClickListener {

	private View rootView;
	private RelativeLayout modifyPwLayout;
	RelativeLayout vipTimeLayout;
	MyLineView vipLine;
	private RelativeLayout modifyAccountLayout, modifyEmailLayout,
			inviteCodeLayout;
	private MyMaskImageView inviteCodeImage;
	private MyNormalTextView inviteHintText;
	private ImageView circleView;
	ImageView photoView;
	TextView nameText, memberText, moneyText, inviteText;
	EditText nicknameEdit;
	AccountManager configManager;
	UserInfo userInfo;

	DataLoader accountHelper;
	private AsyncTask loadTask;
	AsyncTask saveTask;
	/**
	 * Name of the avatar file inside ToastUtil.getPhotoDir(). Request 11 reads it as the source
	 * image, and request 3 overwrites it with the cropped PNG.
	 */
	String photoFileName;
	/**
	 * Set only when a crop result arrives. Together with a non-null photoFileName, it lets
	 * saveUserInfo submit even when the nickname is unchanged.
	 */
	boolean photoChanged = false;
	ImageView codeImageView;

	/**
	 * 裁剪头像
	 * 
	 * @param uri
	 */
	private void startCrop(Uri uri) {
		// Asks for a square 1:1 selection scaled to 200x200 pixels and returned as a Bitmap under
		// the "data" extra. Request code 3 matches the onActivityResult case that reads that
		// Bitmap.
		Intent intent = new Intent("com.android.camera.action.CROP");
		intent.setDataAndType(uri, "image/*");
		intent.putExtra("crop", "true");
		intent.putExtra("aspectX", 1);
		intent.putExtra("aspectY", 1);
		intent.putExtra("outputX", 200);
		intent.putExtra("outputY", 200);
		intent.putExtra("return-data", true);
		act.startActivityForResult(intent, 3);
	}

	public static Bitmap encodeQrCode(String content, int width,
			int height) {
		Bitmap bitmap = null;
		try {
			// Reading the UTF-8 bytes back as ISO-8859-1 gives one char per byte. ZXing encodes in
			// its default ISO-8859-1, so the original UTF-8 bytes end up in the symbol.
			String isoContent = new String(content.getBytes("UTF-8"),
					"ISO-8859-1");
			MultiFormatWriter multiFormatWriter = new MultiFormatWriter();
			BitMatrix bitMatrix = multiFormatWriter.encode(
					isoContent, BarcodeFormat.QR_CODE, width, height);
			int matrixWidth = bitMatrix.getWidth();
			int matrixHeight = bitMatrix.getHeight();
			// Pixels start at 0, which is fully transparent, and only set modules become opaque
			// black. On a 200x200 matrix, for example, the module at x=3, y=2 is pixels[2*200+3],
			// which is pixels[403].
			int[] pixels = new int[matrixWidth * matrixHeight];

			for (int y = 0; y < matrixHeight; y++) {
				for (int x = 0; x < matrixWidth; x++) {
					if (bitMatrix.get(x, y)) {
						pixels[y * matrixWidth + x] = 0xff000000;
					}
				}
			}

			bitmap = Bitmap.createBitmap(matrixWidth, matrixHeight,
					Bitmap.Config.ARGB_8888);
			bitmap.setPixels(pixels, 0, matrixWidth, 0, 0, matrixWidth, matrixHeight);
		} catch (Exception e) {
			e.printStackTrace();
		}

		return bitmap;
	}

	static void saveUserInfo(UserModifyInfoFragment fragment) {
		// Nothing happens when userInfo is null. A blank nickname is rejected; otherwise a save
		// starts when a cropped photo exists or the nickname differs from the stored one.
		if (fragment.userInfo != null) {
			String nick = fragment.nicknameEdit.getText().toString();
			if (nick != null && nick.trim().length() != 0) {
				// && binds tighter than ||, so the test is (photo file set and changed) or
				// (nickname changed). The untrimmed text is compared while the trimmed text is
				// sent: with a stored "abc", typing "abc " counts as a change and sends "abc".
				if (fragment.photoFileName != null && fragment.photoChanged
						|| !nick.equals(fragment.userInfo.nickName)) {
					// Cancelling first leaves at most one save referenced in saveTask.
					fragment.cancelSaveTask();
					fragment.accountHelper.showLoading();
					String newNick = fragment.nicknameEdit.getText().toString().trim();
					fragment.saveTask = new SaveUserInfoTask(fragment, newNick);
					fragment.saveTask.execute(new Void[0]);
				} else {
					ToastUtil.show(fragment.act, "无任何信息修改");
				}
			} else {
				ToastUtil.show(fragment.act, "用户名不能为空");
			}
		}
	}

	private void applyTheme() {
		// Night mode puts a white background behind codeImageView; day mode leaves it transparent.
		if (ThemeUtil.isNightMode(act)) {
			circleView.setImageResource(R.drawable.bg_circle_black);
			codeImageView.setBackgroundColor(getResources().getColor(R.color.white));
		} else {
			circleView.setImageResource(R.drawable.bg_circle_white);
			codeImageView.setBackgroundColor(getResources().getColor(R.color.transparent));
		}

	}

	private void cancelLoadTask() {
		if (loadTask != null) {
			loadTask.cancel(true);
		}
		loadTask = null;
	}

	final void cancelSaveTask() {
		if (saveTask != null) {
			saveTask.cancel(true);
		}
		saveTask = null;
	}

	static void showUserInfo(UserModifyInfoFragment fragment) {
		// The info is read from ThemeUtil, not from the userInfo field. It must be non-null here,
		// because its fields are read directly.
		UserInfo info = ThemeUtil.getUserInfo(fragment.act);
		fragment.nameText.setText(info.userName);
		fragment.moneyText.setText(info.money);
		fragment.nicknameEdit.setText(info.nickName);
		if (info.inviteCode != null) {
			fragment.inviteText.setText(info.inviteCode);
		}
		// 光标置于昵称末尾
		if (info.nickName != null && info.nickName.length() > 0) {
			CharSequence text = fragment.nicknameEdit.getText();
			if (text instanceof Spannable) {
				Selection.setSelection((Spannable) text, text.length());
			}
		}
		// The VIP row shows when there is no org user, or when the org config has vipFlag 1. An
		// org user with no config, or with any other flag value, hides both the row and its
		// divider.
		if ((ThemeUtil.getOrgUser(fragment.act) != null
				&& ThemeUtil.getOrgConfig(fragment.act) != null
				&& ThemeUtil.getOrgConfig(fragment.act).vipFlag == 1)
				|| ThemeUtil.getOrgUser(fragment.act) == null) {
			fragment.vipLine.setVisibility(View.VISIBLE);
			fragment.vipTimeLayout.setVisibility(View.VISIBLE);
			// Only a memberFlag of "1" shows the formatted expiry time; null or any other value
			// shows the non-member label.
			if ("1".equals(info.memberFlag)) {
				fragment.memberText.setText(ToastUtil.formatDate(info.vipExpireTime));
			} else {
				fragment.memberText.setText("非会员");
			}
		} else {
			fragment.vipLine.setVisibility(View.GONE);
			fragment.vipTimeLayout.setVisibility(View.GONE);
		}
		// URLs of 20 characters or fewer are treated as absent and the default avatar is used; a
		// 15-character value, for example, never reaches ImageDisplayer.
		if (info.photoUrl != null && info.photoUrl.length() > 20) {
			ImageDisplayer.display(fragment.photoView, info.photoUrl,
					R.drawable.ic_default_user_photo);
		} else {
			fragment.photoView.setImageResource(R.drawable.ic_default_user_photo);
		}
		// The QR step is posted on codeImageView's message queue to run 300 ms later, after the
		// other fields are filled.
		fragment.codeImageView.postDelayed(new QrCodeRunnable(fragment), 300L);
	}

	public final void loadUserInfo() {

		// Replaces any load still running before showing loading and starting a fresh task.
		cancelLoadTask();
		accountHelper.showLoading();
		loadTask = new LoadUserInfoTask(UserModifyInfoFragment.this);
		loadTask.execute(new Void[0]);
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		// The views are looked up later, in onActivityCreated, so rootView must stay set between
		// the two callbacks.
		rootView = inflater.inflate(R.layout.activity_user_modify_info, null);
		return rootView;
	}

	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		photoView = (ImageView) rootView
				.findViewById(R.id.activity_person_center_iv_photo);
		photoView.setOnClickListener(this);
		nameText = (TextView) rootView
				.findViewById(R.id.activity_person_center_tv_username);
		memberText = (TextView) rootView
				.findViewById(R.id.activity_person_center_tv_member);
		moneyText = (TextView) rootView
				.findViewById(R.id.activity_person_center_tv_money);
		inviteText = (TextView) rootView
				.findViewById(R.id.activity_person_center_tv_invite);

		codeImageView = (ImageView) rootView
				.findViewById(R.id.at_code_img_iv);

		nicknameEdit = (EditText) rootView
				.findViewById(R.id.activity_person_center_et_nicheng);
		nicknameEdit
				.addTextChangedListener(new NicknameWatcher(nicknameEdit));
		modifyPwLayout = (RelativeLayout) rootView
				.findViewById(R.id.activity_person_center_layout_modify_pw);
		modifyPwLayout.setOnClickListener(this);
		vipLine = (MyLineView) rootView.findViewById(R.id.lineView_vipTime);
		vipTimeLayout = (RelativeLayout) rootView
				.findViewById(R.id.rl_vip_time);
		vipTimeLayout.setOnClickListener(this);
		modifyAccountLayout = (RelativeLayout) rootView
				.findViewById(R.id.activity_person_center_layout_modify_account);

		modifyEmailLayout = (RelativeLayout) rootView
				.findViewById(R.id.activity_person_center_layout_modify_email);
		modifyEmailLayout.setOnClickListener(this);
		inviteCodeLayout = (RelativeLayout) rootView
				.findViewById(R.id.activity_person_center_layout_invitecode);
		inviteCodeLayout.setOnClickListener(this);
		inviteCodeImage = (MyMaskImageView) rootView
				.findViewById(R.id.img_invade_code);
		inviteHintText = (MyNormalTextView) rootView
				.findViewById(R.id.ft_person_center_tv_invide);
		inviteHintText.setVisibility(View.INVISIBLE);
		inviteCodeImage
				.setMaskColor(act.getResources().getColor(R.color.grey_normal_color));
		inviteCodeImage.setMaskImage(R.drawable.icon_invitecode, true);

		circleView = (ImageView) rootView
				.findViewById(R.id.activity_person_center_iv_circle);

		String modifyPwString = (act.getResources().getString(R.string.title_modify_info));
		setTopbarTitle(modifyPwString, rootView);

		TextView saveButton = (TextView) rootView
				.findViewById(R.id.common_top_tv_right);
		saveButton.setVisibility(View.VISIBLE);
		saveButton.setText("保存");
		saveButton.setOnClickListener(new SaveClickListener(this));
		applyTheme();
		configManager = AccountManager.getInstance(act);
		accountHelper = new DataLoader(act);
		// Loading is shown now, so it is already visible during the 360 ms wait before
		// LoadInfoRunnable runs.
		accountHelper.showLoading();
		Handler h = new Handler();
		LoadInfoRunnable runnable = new LoadInfoRunnable(this);
		h.postDelayed(runnable, 360L);
	}

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		// -1 is Activity.RESULT_OK. Cancelled or failed results are ignored for every request
		// code.
		if (resultCode == -1) {
			switch (requestCode) {

			case 2:
				// Request 2 delivers a Uri in data, which is cropped directly; data must be
				// non-null here.
				startCrop(data.getData());
				break;

			case 3:
				Bundle extras = data.getExtras();
				if (extras != null) {
					// photoChanged is set before the write, so a failed write is only logged; the
					// new bitmap is still shown and still counts as a change.
					Bitmap photo = (Bitmap) extras.getParcelable("data");
					photoChanged = true;
					String photoPath = ToastUtil.getPhotoDir() + "/" + photoFileName;
					try {
						File mImageFile = new File(photoPath);
						BufferedOutputStream bos = new BufferedOutputStream(
								new FileOutputStream(mImageFile));
						try {
							// PNG is lossless, so compress ignores the quality value of 100.
							photo.compress(Bitmap.CompressFormat.PNG, 100, bos);
							bos.flush();
						} finally {
							// close runs in finally, so the stream is released even when compress
							// or flush throws.
							bos.close();
						}
					} catch (IOException e1) {
						e1.printStackTrace();
					}
					photoView.setImageBitmap(photo);
				}
				break;

			case 11:
				// Request 11 crops the file already stored at the photo directory under
				// photoFileName, passed on as a file Uri.
				String photoPath = ToastUtil.getPhotoDir() + "/" + photoFileName;
				File mImageFile = new File(photoPath);
				Uri uri = Uri.fromFile(mImageFile);
				startCrop(uri);
				break;

			default:
				break;
			}
		}
	}

	@Override
	public void onDestroy() {
		// Both tasks are cancelled, so neither reaches onPostExecute after the fragment is
		// destroyed.
		cancelLoadTask();
		cancelSaveTask();
		super.onDestroy();
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.activity_person_center_iv_photo: {// 选择头像
			// The picker gets this fragment and the activity, a title and two button labels, one
			// for taking a photo and one for the album.
			new PhotoPickerDialog(this, act)
					.show("请选择头像获取方式",
							"去拍照", "去相册", true);
			break;
		}
		case R.id.rl_vip_time: {
			// Each of these entries casts iset to UserInfoCallback, so the host's iset must
			// implement it. A null iset makes the tap do nothing.
			if (iset != null)
				((UserInfoCallback) iset).onShowVipTime();
			break;
		}
		case R.id.activity_person_center_layout_modify_pw: {// 修改密码
			if (iset != null)
				((UserInfoCallback) iset).onModifyPassword();
			break;
		}
		case R.id.activity_person_center_layout_modify_email: {// 修改邮箱
			if (iset != null)
				((UserInfoCallback) iset).onModifyEmail();
			break;
		}
		case R.id.activity_person_center_layout_invitecode: {// 邀请码
			// The invite code is read from the displayed text. If info.inviteCode was null, that
			// text is whatever the layout set.
			String invade_code = inviteText.getText().toString();
			if (iset != null)
				((UserInfoCallback) iset).onShowInviteCode(invade_code);
			break;
		}
		default:
			break;
		}
	}

	@Override
	public void changeNight() {

		// A night-mode switch only reapplies the circle image and the QR background colour.
		applyTheme();
	}
}
