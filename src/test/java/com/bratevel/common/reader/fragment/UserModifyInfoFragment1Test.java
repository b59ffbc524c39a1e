/*
 * Robolectric tests edit a logged-in account's profile: the avatar picked from the album and
 * cropped, the nickname, the password, the phone number, the security email and the invite code
 * page. Each test logs in as 13800000001 and taps the avatar on the Me tab to reach the profile.
 * Each page after that is pushed on the same activity, so taps go through find, which picks the
 * top view with an id. Backend is stopped after every test, so changes made to the account here do
 * not carry into the next one.
 */
package com.bratevel.common.reader.fragment;

import static com.bratevel.common.reader.fragment.UserLoginRegisterFragment1Test.login;
import static com.bratevel.common.reader.fragment.UserLoginRegisterFragment1Test.smsCode;
import static com.bratevel.common.reader.fragment.UserLoginRegisterFragment1Test.text;
import static com.bratevel.common.reader.fragment.UserLoginRegisterFragment1Test.toast;
import static com.bratevel.common.reader.fragment.UserLoginRegisterFragment1Test.type;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;

import com.bratevel.common.util.AppPrefs;
import com.bratevel.mobileforzhydnew.reader.R;
import com.bratevel.stub.Backend;
import com.bratevel.test.AppDriver;

import java.io.InputStream;
import java.net.URL;

import javax.imageio.ImageIO;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class UserModifyInfoFragment1Test {
	static Activity openProfile() throws Exception {
		Activity main = login("13800000001", "123456");
		main.findViewById(R.id.ft_person_center_iv_photo).performClick();
		AppDriver.settle();
		return main;
	}

	/**
	 * Unlike the settings test's click, this looks the id up with find, so a button repeated on a
	 * pushed page is taken from the top page.
	 */
	static void click(Activity a, int id) throws Exception {
		UserLoginRegisterFragment1Test.find(a, id).performClick();
		AppDriver.settle();
	}

	@After
	public void freshStandIn() {
		Backend.stop();
	}

	@Test
	public void profileShowsTheAccountAndSavesANewNickname() throws Exception {
		Activity main = openProfile();
		assertEquals("13800000001", text(main, R.id.activity_person_center_tv_username));
		// a new avatar from the album, cropped
		click(main, R.id.activity_person_center_iv_photo);
		// The album choice in the photo dialog starts an activity for a result.
		AppDriver.clickText(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "去相册");
		// Robolectric records the started pick without running it, so the test hands back a
		// content URI as the picked image.
		Intent pick = shadowOf(main).getNextStartedActivityForResult().intent;
		shadowOf(main).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(Uri.parse("content://media/external/images/media/1")));
		// The pick result makes the app start a crop, and the crop's result carries a 200 x 200
		// bitmap in the data extra.
		Intent crop = shadowOf(main).getNextStartedActivityForResult().intent;
		shadowOf(main).receiveResult(crop, Activity.RESULT_OK, new Intent().putExtra("data", Bitmap.createBitmap(200, 200, Bitmap.Config.ARGB_8888)));
		type(main, R.id.activity_person_center_et_nicheng, "改名读者");
		// The top-right button saves the edited profile.
		click(main, R.id.common_top_tv_right);
		assertEquals("修改成功", toast());
		assertEquals("改名读者", AppPrefs.getUserInfo(main).nickname);
		// the account's avatar is now the cropped 200 x 200 picture
		try (InputStream in = new URL(AppPrefs.getUserInfo(main).avatar).openStream()) {
			assertEquals(200, ImageIO.read(in).getWidth());
		}
	}

	@Test
	public void changePassword() throws Exception {
		Activity main = openProfile();
		click(main, R.id.activity_person_center_layout_modify_pw);
		type(main, R.id.at_modify_pwd_et_oldpw, "111111");
		type(main, R.id.at_modify_pwd_et_newpw, "abcdef");
		click(main, R.id.at_modify_pwd_tv_commit);
		// A wrong old password is refused, and the new password typed stays in place for the
		// retry.
		assertEquals("原密码错误", toast());
		type(main, R.id.at_modify_pwd_et_oldpw, "123456");
		click(main, R.id.at_modify_pwd_tv_commit);
		assertEquals("密码修改成功", toast());
		// The stored password is the MD5 of the new one, as AppUtils.md5 computes it.
		assertEquals(com.bratevel.common.util.AppUtils.md5("abcdef"), AppPrefs.getPassword(main));
	}

	@Test
	public void changePhoneNumber() throws Exception {
		Activity main = openProfile();
		click(main, R.id.activity_person_center_layout_modify_account);
		type(main, R.id.activity_account_change_et_new_phone_number, "13900000555");
		click(main, R.id.activity_account_change_getcode);
		// The code is sent to the new number, so it is read for that number.
		type(main, R.id.activity_account_change_verify, smsCode("13900000555"));
		type(main, R.id.activity_account_change_cur_pwd_et, "123456");
		click(main, R.id.activity_account_change_commit_tv);
		assertEquals("更换帐号成功", toast());
		assertEquals("13900000555", AppPrefs.getUserName(main));
	}

	@Test
	public void changeSecurityEmail() throws Exception {
		Activity main = openProfile();
		click(main, R.id.activity_person_center_layout_modify_email);
		// The current email is read from the profile first, because the change form asks for it.
		String old = AppPrefs.getUserInfo(main).email;
		// On the email page the top-right button opens the change form.
		click(main, R.id.common_top_tv_right);
		type(main, R.id.et_cur_email, old);
		type(main, R.id.et_cur_pw, "123456");
		type(main, R.id.et_new_email, "reader@mail.example");
		click(main, R.id.tv_commit_change);
		assertEquals("reader@mail.example", AppPrefs.getEmail(main));
	}

	@Test
	public void inviteCodePageShowsTheOwnCode() throws Exception {
		Activity main = openProfile();
		String code = "RU1"; // the stand-in's invitation code for account u1 (13800000001)
		assertEquals(code, text(main, R.id.activity_person_center_tv_invite));
		click(main, R.id.activity_person_center_layout_invitecode);
		// The same code shows on the profile and again on the page the invite entry opens.
		assertEquals(code, text(main, R.id.at_code_tv));
	}
}
