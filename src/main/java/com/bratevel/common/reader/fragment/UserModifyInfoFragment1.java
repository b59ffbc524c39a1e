/*
 * Shows the user's stored profile, lets the nickname be edited and the avatar replaced, draws a QR
 * code and forwards row clicks to the host. initView binds the widgets, shows the loading dialog
 * and posts an InfoRefreshRunnable after 360 ms; loadUserInfo runs an InfoLoadTask, and
 * bindUserInfo fills the views from AppPrefs. An avatar change runs a permission check, the
 * picker, the album or camera, and a crop, then writes a PNG named photoFileName in the cache
 * directory and sets avatarChanged. saveUserInfo starts an InfoSaveTask only when something
 * differs, and onDestroy cancels both tracked tasks.
 */
package com.bratevel.common.reader.fragment;

import android.app.Activity;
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
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.google.zxing.BarcodeFormat;
import com.bratevel.common.account.DataRepository;
import com.bratevel.common.adapter.MaxBytesTextWatcher;
import com.bratevel.common.bean.UserInfo;
import com.bratevel.common.reader.InvitationActivity;
import com.bratevel.common.reader.fragment.callback.EditorCallback;
import com.bratevel.common.util.AppPrefs;
import com.bratevel.common.util.AppUtils;
import com.bratevel.common.util.PermissionDialog;
import com.bratevel.common.util.LoadingDialog;
import com.bratevel.common.util.PermissionConstants;
import com.bratevel.common.view.MyLineView;
import com.bratevel.common.view.MyNormalTextView;
import com.bratevel.imagefacade.ImageLoaderFacade;
import com.bratevel.mobileforzhydnew.reader.R;
import com.bratevel.newcustom.view.MyMaskImageView;

import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

/**
 * Personal info form.
 * Loads user profile, allows nickname editing, avatar change, QR code display.
 */
public class UserModifyInfoFragment1  extends BaseNewSwipeFragment implements View.OnClickListener {


    ImageView ivQrCode;
    TextView tvUsername;
    TextView tvMoney;
    TextView tvInviteCode;
    ImageView ivPhoto;
    TextView tvMember;
    EditText etNickname;
    private RelativeLayout rlModifyPassword;
    RelativeLayout rlVipTime;
    MyLineView vipTimeLine;
    private RelativeLayout rlModifyAccount;
    private RelativeLayout rlModifyEmail;
    private RelativeLayout rlInviteCode;
    private ImageView ivCircle;
    private MyMaskImageView ivInviteQr;
    private MyNormalTextView tvInvite;

    /**
     * saveUserInfo does nothing while this is null; its nickname is the baseline that the edited
     * nickname is compared against.
     */
    UserInfo userInfo;

    /**
     * Set once a crop result arrives; together with a non-null photoFileName, it lets saveUserInfo
     * proceed even when the nickname is unchanged.
     */
    boolean avatarChanged = false;
    /**
     * Name of the avatar file inside AppUtils.getCacheDir(). The camera and crop branches of
     * onActivityResult both build their path from it, so it must be set before either result
     * arrives.
     */
    String photoFileName;

    DataRepository accountStore;

    LoadingDialog sessionHelper;
    /**
     * Started only by loadUserInfo; it is cancelled before each restart and in onDestroy.
     */
    private AsyncTask loadTask;
    AsyncTask saveTask;


    @Override
    public final View getView(LayoutInflater inflater) {
        return inflater.inflate(R.layout.activity_user_modify_info, null);
    }

    /**
     * Returns null when encoding fails, because every exception is caught and only printed.
     */
    public static Bitmap createQrCode(String content, int qrwidth, int qrheight) {
        Bitmap bitmap = null;
        try {
            // The UTF-8 bytes are read back as ISO-8859-1, one char per byte, so encoding the
            // string as ISO-8859-1 reproduces the original UTF-8 bytes, including those of
            // non-ASCII text.
            String isoContent = new String(content.getBytes("UTF-8"), "ISO-8859-1");

            com.google.zxing.common.BitMatrix matrix = new com.google.zxing.MultiFormatWriter().encode(isoContent,
                    BarcodeFormat.QR_CODE, qrwidth, qrheight);
            // The pixel array and the bitmap are sized from the matrix itself, not from qrwidth
            // and qrheight.
            int width = matrix.getWidth();
            int height = matrix.getHeight();
            // A new int array holds only 0, which is a fully transparent pixel. Only set modules
            // need writing, and the code shows over the background chosen in refreshTheme2.
            int[] pixels = new int[width * height];
            for (int y = 0; y < height; y++) {
                for (int x = 0; x < width; x++) {
                    if (matrix.get(x, y)) {
                        // Row-major index: with width 200, module (x=3, y=2) lands at 2*200+3 =
                        // 403; 0xff000000 is opaque black.
                        pixels[y * width + x] = 0xff000000;
                    }
                }
            }

            bitmap = Bitmap.createBitmap(width, height,
                    Bitmap.Config.ARGB_8888);
            bitmap.setPixels(pixels, 0, width, 0, 0, width, height);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return bitmap;
    }

    /**
     * Saves the nickname, or the avatar when a new one was picked.
     */
    static void saveUserInfo(UserModifyInfoFragment1 fragment) {
        // Does nothing without a loaded profile. A blank or whitespace-only nickname shows an
        // error toast, and an unchanged nickname with no new avatar shows a no-change toast.
        if (fragment.userInfo != null) {
            String nickName = fragment.etNickname.getText().toString();
            if (nickName != null && nickName.trim().length() != 0) {
                // Reads as (photoFileName set and avatarChanged) or a changed nickname, since &&
                // binds tighter than ||. The comparison uses the untrimmed text, but the task gets
                // the trimmed name. Example: stored "Tom" and typed "Tom " differ, so a save of
                // "Tom" starts.
                if (fragment.photoFileName != null && fragment.avatarChanged || !nickName.equals(fragment.userInfo.nickname)) {
                    fragment.cancelSaveTask();
                    fragment.sessionHelper.show();
                    String newName = fragment.etNickname.getText().toString().trim();
                    fragment.saveTask = new InfoSaveTask(fragment, newName);
                    fragment.saveTask.execute(new Void[0]);
                } else {
                    AppUtils.showToast(fragment.activity, "无任何信息修改");
                }
            } else {
                AppUtils.showToast(fragment.activity, "用户名不能为空");
            }
        }
    }

    static void showInfoDialog(UserModifyInfoFragment1 fragment, String message) {
        // Passes the message, an empty string and an InfoDialogCallback built on this fragment.
        PermissionDialog.showPermissionDialog(fragment.activity, message, "", new InfoDialogCallback(fragment));
    }

    static void bindUserInfo(UserModifyInfoFragment1 fragment) {
        // Reads the profile from AppPrefs rather than from the userInfo field, so the views show
        // whatever was last stored there.
        UserInfo info = AppPrefs.getUserInfo(fragment.activity);
        fragment.tvUsername.setText(info.username);
        fragment.tvMoney.setText(info.balance);
        fragment.etNickname.setText(info.nickname);
        if (info.inviteCode != null) {
            fragment.tvInviteCode.setText(info.inviteCode);
        }
        // Moves the cursor to the end of the nickname; the instanceof guard skips this for text
        // that is not Spannable.
        if (info.nickname != null && info.nickname.length() > 0) {
            CharSequence text = fragment.etNickname.getText();
            if (text instanceof Spannable) {
                Selection.setSelection((Spannable) text, text.length());
            }
        }
        // the VIP row is shown without a company account, or when the company enables it
        if (AppPrefs.getCompanyEId(fragment.activity) != null && AppPrefs.getCompanyInfo(fragment.activity) != null
                && AppPrefs.getCompanyInfo(fragment.activity).vipFlag == 1
                || AppPrefs.getCompanyEId(fragment.activity) == null) {
            fragment.vipTimeLine.setVisibility(View.VISIBLE);
            fragment.rlVipTime.setVisibility(View.VISIBLE);
            // "1".equals avoids a NullPointerException when isVip is null; that case shows the
            // non-member text.
            if ("1".equals(info.isVip)) {
                fragment.tvMember.setText(AppUtils.formatDateOnly(info.vipTime));
            } else {
                fragment.tvMember.setText("非会员");
            }
        } else {
            fragment.vipTimeLine.setVisibility(View.GONE);
            fragment.rlVipTime.setVisibility(View.GONE);
        }
        // A null avatar, or one of 20 characters or fewer, gets the default picture without any
        // load.
        if (info.avatar != null && info.avatar.length() > 20) {
            ImageLoaderFacade.displayImageWithDefault(fragment.ivPhoto, info.avatar, R.drawable.ic_default_user_photo);
        } else {
            fragment.ivPhoto.setImageResource(R.drawable.ic_default_user_photo);
        }
        // The QR code is drawn by a QrCodeRunnable2 that is posted on ivQrCode 300 ms later.
        fragment.ivQrCode.postDelayed(new QrCodeRunnable2(fragment), 300L);
    }


    /**
     * Asks for a square crop scaled to 200 by 200 and returned as a bitmap in the result extras
     * under "data". Request code 3 matches the crop branch of onActivityResult.
     */
    private void cropImage(Uri data) {
        Intent intent = new Intent("com.android.camera.action.CROP");
        intent.setDataAndType(data, "image/*");
        intent.putExtra("crop", "true");
        intent.putExtra("aspectX", 1);
        intent.putExtra("aspectY", 1);
        intent.putExtra("outputX", 200);
        intent.putExtra("outputY", 200);
        intent.putExtra("return-data", true);
        activity.startActivityForResult(intent, 3);
    }

    @Override
    public final void initView() {
        ivPhoto = (ImageView) findView(R.id.activity_person_center_iv_photo);
        ivPhoto.setOnClickListener(this);
        tvUsername = (TextView) findView(R.id.activity_person_center_tv_username);
        tvMember = (TextView) findView(R.id.activity_person_center_tv_member);
        tvMoney = (TextView) findView(R.id.activity_person_center_tv_money);
        tvInviteCode = (TextView) findView(R.id.activity_person_center_tv_invite);
        ivQrCode = (ImageView) findView(R.id.at_code_img_iv);
        etNickname = (EditText) findView(R.id.activity_person_center_et_nicheng);
        etNickname.addTextChangedListener(new MaxBytesTextWatcher(etNickname));
        rlModifyPassword = (RelativeLayout) findView(R.id.activity_person_center_layout_modify_pw);
        rlModifyPassword.setOnClickListener(this);
        vipTimeLine = (MyLineView) findView(R.id.lineView_vipTime);
        rlVipTime = (RelativeLayout) findView(R.id.rl_vip_time);
        rlVipTime.setOnClickListener(this);
        rlModifyAccount = (RelativeLayout) findView(R.id.activity_person_center_layout_modify_account);
        rlModifyAccount.setOnClickListener(this);
        rlModifyEmail = (RelativeLayout) findView(R.id.activity_person_center_layout_modify_email);
        rlModifyEmail.setOnClickListener(this);
        rlInviteCode = (RelativeLayout) findView(R.id.activity_person_center_layout_invitecode);
        rlInviteCode.setOnClickListener(this);
        ivInviteQr = (MyMaskImageView) findView(R.id.img_invade_code);
        tvInvite = (MyNormalTextView) findView(R.id.ft_person_center_tv_invide);
        tvInvite.setBackgroundColor(AppUtils.getThemeColor(activity));
        // The invitation button is shown and clickable only without a company account; INVISIBLE
        // keeps its space in the layout.
        if (AppPrefs.getCompanyEId(activity) == null) {
            tvInvite.setVisibility(View.VISIBLE);
            tvInvite.setOnClickListener(this);
        } else {
            tvInvite.setVisibility(View.INVISIBLE);
        }
        ivInviteQr.setMaskColor(activity.getResources().getColor(R.color.grey_normal_color));
        ivInviteQr.setMaskedResource(R.drawable.icon_invitecode, true);
        ivCircle = (ImageView) findView(R.id.activity_person_center_iv_circle);
        applyTopBar(activity.getResources().getString(R.string.title_modify_info));
        TextView more = (TextView) findView(R.id.common_top_tv_right);
        more.setVisibility(View.VISIBLE);
        more.setText("保存");
        // Save is handled by InfoSaveClickListener, not by onClick.
        more.setOnClickListener(new InfoSaveClickListener(this));
        // set the QR code background by reading mode
        refreshTheme2();
        accountStore = DataRepository.getInstance(activity);
        sessionHelper = new LoadingDialog(activity);
        // The dialog is shown before the delayed refresh runs; loadUserInfo calls show() again.
        sessionHelper.show();
        new Handler().postDelayed(new InfoRefreshRunnable(this), 360L);
    }

    @Override
    public final void initData() {

    }

    private void refreshTheme2() {
        // Reading mode gives a black ring and a white QR background; otherwise the ring is white
        // and the background transparent, so the QR code's transparent pixels show the page behind
        // them.
        if(AppPrefs.isReadModel(activity)) {
            ivCircle.setImageResource(R.drawable.bg_circle_black);
            ivQrCode.setBackgroundColor(getResources().getColor(R.color.white));
        } else {
            ivCircle.setImageResource(R.drawable.bg_circle_white);
            ivQrCode.setBackgroundColor(getResources().getColor(R.color.transparent));
        }

    }
    /**
     * 取消加载任务
     */
    private void cancelLoadTask() {
        if(loadTask != null) loadTask.cancel(true);
        loadTask = null;
    }

    /**
     * 取消保存任务
     */
    final void cancelSaveTask() {
        if(saveTask != null) saveTask.cancel(true);
        saveTask = null;
    }

    public final void loadUserInfo() {
        // Cancels any earlier load first, so at most one InfoLoadTask is tracked.
        cancelLoadTask();
        sessionHelper.show();
        loadTask = new InfoLoadTask(this);
        loadTask.execute(new Void[0]);
    }

    @Override
    public final void refreshTheme() {
        refreshTheme2();
    }

    public final void showPhotoPicker() {
        AvatarPickerListener listener = new AvatarPickerListener(this, activity);
        listener.showCommit("请选择头像获取方式", "去拍照", "去相册", true);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Results other than RESULT_OK, such as a cancelled picker, are ignored.
        if (resultCode == Activity.RESULT_OK) {
            switch (requestCode) {
                case 2:// from album
                    // The picked image is not used directly; it goes to the crop screen, whose
                    // result returns with code 3.
                    Uri uri2 = data.getData();
                    cropImage(uri2);
                    break;
                case 11:// from camera
                    String cropfileName = photoFileName;
                    // This branch reads nothing from data; the photo is located by rebuilding the
                    // cache path from photoFileName.
                    String fileName = AppUtils.getCacheDir() + "/" + cropfileName;
                    File imgFile = new File(fileName);
                    Uri uri = Uri.fromFile(imgFile);
                    cropImage(uri);
                    break;
                case 3:// crop result
                    Bundle extras = data.getExtras();
                    if (extras != null) {
                        // A null extras bundle leaves the avatar and avatarChanged untouched.
                        Bitmap bmp = extras.getParcelable("data");
                        avatarChanged = true;
                        String cropfileName2 = photoFileName;
                        String fileName2 = AppUtils.getCacheDir() + "/" + cropfileName2;
                        try {
                            File f = new File(fileName2);
                            f.getParentFile().mkdirs(); // the login deletes the cache folder
                            // The PNG overwrites any camera file at the same path. The finally
                            // block closes the stream even when compress throws. PNG is lossless,
                            // so the quality value 100 has no effect.
                            BufferedOutputStream bos = new BufferedOutputStream(new FileOutputStream(f));
                            try {
                                bmp.compress(Bitmap.CompressFormat.PNG, 100, bos);
                                bos.flush();
                            } finally {
                                bos.close();
                            }
                        } catch (IOException e) {
                            e.printStackTrace();
                        }
                        // The preview updates from the bitmap in memory, even when writing the
                        // file failed.
                        ivPhoto.setImageBitmap(bmp);
                    }
                    break;
            }
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.activity_person_center_iv_photo:
                // 修改头像界面
                if(com.permission.helper.PermissionManager.getInstance().hasPermission(activity, PermissionConstants.PHOTO_PERMISSIONS)) {
                    showPhotoPicker();
                } else {
                    com.permission.helper.PermissionManager.getInstance().requestPermissionsIfNecessary(this, PermissionConstants.PHOTO_PERMISSIONS, new CameraPermissionCallback2(this));
                }

                break;
            case R.id.activity_person_center_layout_modify_account:
                // Each row below forwards to the host, which must implement EditorCallback when
                // callback is set. The mapping is: account to onFavorite, VIP to onMore, invite
                // code to onText with the shown code, password to onRemove and email to
                // onShareItem.
                if(callback != null) {
                    ((EditorCallback)callback).onFavorite();
                }
                break;

            case R.id.rl_vip_time:
                if(callback != null) {
                    ((EditorCallback)callback).onMore();
                }
                break;
            case R.id.activity_person_center_layout_invitecode:
                String sInviteCode = tvInviteCode.getText().toString();
                if(callback != null) {
                    ((EditorCallback)callback).onText(sInviteCode);
                }
                break;
            case R.id.activity_person_center_layout_modify_pw:
                if(callback != null) {
                    ((EditorCallback)callback).onRemove();
                }
                break;
            case R.id.activity_person_center_layout_modify_email:
                if(callback != null) {
                    ((EditorCallback)callback).onShareItem();
                }
                break;
            case R.id.ft_person_center_tv_invide: {
                Activity current = activity;
                Intent intent = new Intent(current, InvitationActivity.class);
                current.startActivity(intent);
                // Slides the new screen in from the bottom, paired with fade_no for the screen
                // being left.
                current.overridePendingTransition(R.anim.bottom_in_anim, R.anim.fade_no);
                break;
            }
        }
    }

    @Override
    public void onDestroy() {
        // Both tasks are cancelled before super.onDestroy, so neither outlives the fragment.
        cancelLoadTask();
        cancelSaveTask();
        super.onDestroy();
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Grant results go to the same PermissionManager that made the request in onClick.
        com.permission.helper.PermissionManager.getInstance().notifyPermissionsChange(permissions, grantResults);

    }

}
