package com.bratevel.media.library.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.graphics.Bitmap;
import android.net.Uri;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.PopupWindow;

import com.bratevel.common.company.PicViewMultiLine;

import com.bratevel.ids.ViewIds;
import com.bratevel.mobileforzhydnew.reader.R;
import com.bratevel.test.AppDriver;

import java.io.File;
import java.io.FileOutputStream;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class SendActivityTest {
	private Activity main;

	/** The company circle feed with its "+" sheet open. */
	private Activity openAddSheet() throws Exception {
		main = AppDriver.loginAndRelaunch("13800000002", "123456");
		main.findViewById(R.id.main_bottombar_layout_announcement).performClick();
		AppDriver.settle();
		AppDriver.clickText(main.getWindow().getDecorView(), "同事圈");
		Activity feed = AppDriver.next();
		feed.findViewById(R.id.common_second_topbar_iv_right).performClick();
		AppDriver.settle();
		return feed;
	}

	private ShadowActivity.IntentForResult choose(Activity feed, String option) throws Exception {
		PopupWindow sheet = shadowOf(main.getApplication()).getLatestPopupWindow();
		assertTrue(sheet.isShowing());
		AppDriver.clickText(sheet.getContentView(), option);
		return shadowOf(feed).getNextStartedActivityForResult();
	}

	@Test
	public void textPostIsPublishedAndShowsInTheFeed() throws Exception {
		Activity feed = openAddSheet();
		ShadowActivity.IntentForResult send = choose(feed, "文字");
		assertEquals(3, send.requestCode);
		Activity page = AppDriver.start(send.intent);
		((EditText) page.findViewById(ViewIds.etInput)).setText("周末一起去爬山吧");
		page.findViewById(ViewIds.tvSend).performClick();
		AppDriver.settle();
		assertTrue(page.isFinishing());
		AppDriver.clickText(main.getWindow().getDecorView(), "同事圈");
		View again = AppDriver.next().getWindow().getDecorView();
		assertNotNull(AppDriver.findText(again, "周末一起去爬山吧"));
	}

	@Test
	public void photoPostUploadsItsPicturesAndShowsInTheFeed() throws Exception {
		File dir = new File(AppDriver.app().getExternalFilesDir(null), "DCIM");
		dir.mkdirs();
		MatrixCursor photos = new MatrixCursor(new String[] {"_id", "_data"});
		for (int i = 1; i <= 7; i++) { // the device's gallery holds 7 photos
			File f = new File(dir, "photo" + i + ".png");
			try (FileOutputStream out = new FileOutputStream(f)) {
				Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
			}
			photos.addRow(new Object[] {i, f.getPath()});
		}
		Robolectric.setupContentProvider(DeviceGallery.class, "media");
		DeviceGallery.rows = photos;
		Activity feed = openAddSheet();
		ShadowActivity.IntentForResult picked = choose(feed, "照片");
		assertEquals(1, picked.requestCode);
		Activity gallery = AppDriver.start(picked.intent);
		GridView grid = (GridView) gallery.findViewById(ViewIds.gallery_grid);
		for (int i = 1; i <= 7; i++) { // cell 0 is the camera
			grid.getChildAt(i).performClick();
		}
		assertEquals("不可以超过6张", ShadowToast.getTextOfLatestToast());
		grid.getChildAt(3).performClick(); // take one back
		AppDriver.clickText(gallery.getWindow().getDecorView(), "确定");
		Activity page = AppDriver.next();
		assertEquals(SendActivity.class, page.getClass());
		((EditText) page.findViewById(ViewIds.etInput)).setText("团建照片");
		page.findViewById(ViewIds.tvSend).performClick();
		for (int i = 0; i < 20 && !page.isFinishing(); i++) { // the uploads run on the OSS client's threads
			AppDriver.settle();
		}
		assertTrue(page.isFinishing()); // 发布成功
		AppDriver.clickText(main.getWindow().getDecorView(), "同事圈");
		View row = (View) AppDriver.findText(AppDriver.next().getWindow().getDecorView(), "团建照片").getParent();
		PicViewMultiLine pictures = (PicViewMultiLine) row.findViewById(R.id.culture_item_hudong_multi_line);
		int shown = 0; // picture cells (empty cells of a short row take no tap)
		for (int i = 0; i < pictures.getChildCount(); i++) {
			for (int j = 0; j < ((ViewGroup) pictures.getChildAt(i)).getChildCount(); j++) {
				shown += ((ViewGroup) pictures.getChildAt(i)).getChildAt(j).hasOnClickListeners() ? 1 : 0;
			}
		}
		assertEquals(5, shown);
	}

	@Test
	public void videoOptionOpensTheRecorderWhoseButtonsAnswer() throws Exception {
		Activity feed = openAddSheet();
		ShadowActivity.IntentForResult video = choose(feed, "视频");
		assertEquals(VideoActivity.class.getName(), video.intent.getComponent().getClassName());
		assertEquals(2, video.requestCode);
		Activity recorder = AppDriver.start(video.intent);
		AppDriver.clickText(recorder.getWindow().getDecorView(), "确定"); // a video from the device instead
		assertTrue(recorder.findViewById(ViewIds.gallery_grid).isShown());
		AppDriver.clickText(recorder.getWindow().getDecorView(), "取消");
		assertTrue(recorder.isFinishing());
	}

	/** The device's media store, holding the photos a test puts there. */
	public static class DeviceGallery extends ContentProvider {
		static MatrixCursor rows;

		public boolean onCreate() {
			return true;
		}

		public Cursor query(Uri uri, String[] projection, String selection, String[] args, String order) {
			return uri.getPath().startsWith("/external/images/") ? rows : null;
		}

		public String getType(Uri uri) {
			return null;
		}

		public Uri insert(Uri uri, ContentValues values) {
			return null;
		}

		public int delete(Uri uri, String selection, String[] args) {
			return 0;
		}

		public int update(Uri uri, ContentValues values, String selection, String[] args) {
			return 0;
		}
	}
}
