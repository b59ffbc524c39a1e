/*
 * Runs the company circle's publish flow end to end. It logs in as a company member and opens 同事圈
 * from the announcement tab. It then opens the "+" sheet and chooses text, photos or video, and
 * each choice starts a page for a result with its own request code. The photo and video tests
 * first put files under the app's external DCIM folder and expose them through DeviceGallery's
 * static cursor. After publishing through SendActivity, each test reopens the feed and checks the
 * post's text, picture count, or video cover and playback URL. openAddSheet sets main, and the
 * later steps tap 同事圈 on it again, so openAddSheet must run first in each test.
 */
package com.bratevel.media.library.activity;

import static org.junit.Assert.assertArrayEquals;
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
import android.widget.ImageView;
import android.widget.PopupWindow;

import com.bratevel.common.company.PicViewMultiLine;

import com.bratevel.ids.ViewIds;
import com.bratevel.mobileforzhydnew.reader.R;
import com.bratevel.test.AppDriver;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.net.URL;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowMediaMetadataRetriever;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class SendActivityTest {
	/**
	 * Set by openAddSheet; choose reads the popup through its application, and the tests reopen
	 * the feed from it after publishing.
	 */
	private Activity main;

	/** The company circle feed with its "+" sheet open. */
	private Activity openAddSheet() throws Exception {
		// Logging in with this account makes the relaunch land on the company main screen, which
		// holds the announcement tab.
		main = AppDriver.loginAndRelaunch("13800000002", "123456");
		main.findViewById(R.id.main_bottombar_layout_announcement).performClick();
		AppDriver.settle();
		AppDriver.clickText(main.getWindow().getDecorView(), "同事圈");
		// The click only records the start request, and next() builds the activity from the
		// recorded intent.
		Activity feed = AppDriver.next();
		feed.findViewById(R.id.common_second_topbar_iv_right).performClick();
		AppDriver.settle();
		return feed;
	}

	private ShadowActivity.IntentForResult choose(Activity feed, String option) throws Exception {
		// The sheet is the application's latest popup; the assertion makes sure the tap goes to a
		// sheet that is showing.
		PopupWindow sheet = shadowOf(main.getApplication()).getLatestPopupWindow();
		assertTrue(sheet.isShowing());
		AppDriver.clickText(sheet.getContentView(), option);
		// Returns the feed's pending start-for-result record, which gives the caller the intent
		// and the request code.
		return shadowOf(feed).getNextStartedActivityForResult();
	}

	@Test
	public void textPostIsPublishedAndShowsInTheFeed() throws Exception {
		Activity feed = openAddSheet();
		ShadowActivity.IntentForResult send = choose(feed, "文字");
		// The 文字 choice uses request code 3; the photo and video choices below use 1 and 2.
		assertEquals(3, send.requestCode);
		// This copy of the page is set up and then recreated to show it survives a rebuild; the
		// page used for typing is started separately from the same intent.
		Robolectric.buildActivity(SendActivity.class, send.intent).setup().recreate(); // the screen turns: the host rebuilds the page
		Activity page = AppDriver.start(send.intent);
		((EditText) page.findViewById(ViewIds.etInput)).setText("周末一起去爬山吧");
		page.findViewById(ViewIds.tvSend).performClick();
		AppDriver.settle();
		assertTrue(page.isFinishing());
		AppDriver.clickText(main.getWindow().getDecorView(), "同事圈");
		View again = AppDriver.next().getWindow().getDecorView();
		assertNotNull(AppDriver.findText(again, "周末一起去爬山吧"));
	}

	/** Types the post's text and taps 发布; the page closes once the uploads (on the OSS client's threads) are done. */
	private static void publish(Activity page, String text) throws Exception {
		((EditText) page.findViewById(ViewIds.etInput)).setText(text);
		page.findViewById(ViewIds.tvSend).performClick();
		// Each settle sleeps 20 × 50 ms of real time, so 90 rounds give the upload threads about
		// 90 seconds before the assertion below fails.
		for (int i = 0; i < 90 && !page.isFinishing(); i++) {
			AppDriver.settle();
		}
		assertTrue(page.isFinishing()); // 发布成功
	}

	@Test
	@GraphicsMode(GraphicsMode.Mode.NATIVE) // the host's graphics decode and compress the pictures, as at the start
	public void photoPostUploadsItsPicturesAndShowsInTheFeed() throws Exception {
		// The gallery files go under the app's external files folder, and mkdirs creates DCIM
		// there if it is missing.
		File dir = new File(AppDriver.app().getExternalFilesDir(null), "DCIM");
		dir.mkdirs();
		MatrixCursor photos = new MatrixCursor(new String[] {"_id", "_data"});
		// A fixed seed of 7 gives the same random pixels on every run, and random pixels compress
		// poorly, so each 360×360 PNG stays above the 200 KB checked below.
		int[] pixels = new java.util.Random(7).ints(360 * 360).toArray(); // a photo of real size: some hundred KB
		for (int i = 1; i <= 7; i++) { // the device's gallery holds 7 photos
			File f = new File(dir, "photo" + i + ".png");
			try (FileOutputStream out = new FileOutputStream(f)) {
				Bitmap.createBitmap(pixels, 360, 360, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
			}
			assertTrue(f.length() > 200 * 1024);
			// Each row pairs an _id with the file path in _data, which are the two columns of the
			// cursor DeviceGallery hands out.
			photos.addRow(new Object[] {i, f.getPath()});
		}
		// Registers DeviceGallery under the "media" authority, so the app's media queries reach
		// it.
		Robolectric.setupContentProvider(DeviceGallery.class, "media");
		// rows is static and shared by the photo and video tests, so each test sets it before the
		// gallery opens.
		DeviceGallery.rows = photos;
		Activity feed = openAddSheet();
		ShadowActivity.IntentForResult picked = choose(feed, "照片");
		assertEquals(1, picked.requestCode);
		Activity gallery = AppDriver.start(picked.intent);
		GridView grid = (GridView) gallery.findViewById(ViewIds.gallery_grid);
		// Tapping seven photos against a limit of six means the seventh tap is refused with the
		// toast checked next.
		for (int i = 1; i <= 7; i++) { // cell 0 is the camera
			grid.getChildAt(i).performClick();
		}
		assertEquals("不可以超过6张", ShadowToast.getTextOfLatestToast());
		// Six photos were picked, and one is taken back here, leaving five to upload.
		grid.getChildAt(3).performClick(); // take one back
		AppDriver.clickText(gallery.getWindow().getDecorView(), "确定");
		// 确定 hands the selection to SendActivity, which next() then starts.
		Activity page = AppDriver.next();
		assertEquals(SendActivity.class, page.getClass());
		publish(page, "团建照片");
		AppDriver.clickText(main.getWindow().getDecorView(), "同事圈");
		// The matched text view's parent is the feed row, and that row holds the picture grid.
		View row = (View) AppDriver.findText(AppDriver.next().getWindow().getDecorView(), "团建照片").getParent();
		PicViewMultiLine pictures = (PicViewMultiLine) row.findViewById(R.id.culture_item_hudong_multi_line);
		int shown = 0; // picture cells (empty cells of a short row take no tap)
		// The outer loop walks the rows of PicViewMultiLine and the inner loop walks the cells in
		// each row.
		for (int i = 0; i < pictures.getChildCount(); i++) {
			for (int j = 0; j < ((ViewGroup) pictures.getChildAt(i)).getChildCount(); j++) {
				shown += ((ViewGroup) pictures.getChildAt(i)).getChildAt(j).hasOnClickListeners() ? 1 : 0;
			}
		}
		// Seven taps select six, and taking one back leaves the five counted here.
		assertEquals(5, shown);
	}

	@Test
	public void videoFromTheDeviceIsPostedWithItsCoverAndShowsInTheFeed() throws Exception {
		// The clip is plain text bytes, because only its path and its registered frame matter
		// under Robolectric.
		File clip = new File(new File(AppDriver.app().getExternalFilesDir(null), "DCIM"), "trip.mp4");
		clip.getParentFile().mkdirs();
		byte[] bytes = "a short clip".getBytes("UTF-8");
		try (FileOutputStream out = new FileOutputStream(clip)) {
			out.write(bytes);
		}
		MatrixCursor videos = new MatrixCursor(new String[] {"_id", "_data", "title", "duration"});
		videos.addRow(new Object[] {1, clip.getPath(), "trip", 8000});
		Robolectric.setupContentProvider(DeviceGallery.class, "media");
		DeviceGallery.rows = videos;
		// The device's decoder gives the frame one second in (Robolectric decodes no video).
		ShadowMediaMetadataRetriever.addFrame(clip.getPath(), 1000000L, Bitmap.createBitmap(16, 9, Bitmap.Config.ARGB_8888));
		Activity feed = openAddSheet();
		ShadowActivity.IntentForResult video = choose(feed, "视频");
		// The video choice opens VideoActivity for a result with request code 2.
		assertEquals(VideoActivity.class.getName(), video.intent.getComponent().getClassName());
		assertEquals(2, video.requestCode);
		Activity recorder = AppDriver.start(video.intent);
		AppDriver.clickText(recorder.getWindow().getDecorView(), "取消"); // 取消 closes the record page
		assertTrue(recorder.isFinishing());
		// The record page is started again from the same intent, and this time 确定 switches it to
		// the device's videos.
		recorder = AppDriver.start(video.intent);
		AppDriver.clickText(recorder.getWindow().getDecorView(), "确定"); // a video from the device instead
		GridView grid = (GridView) recorder.findViewById(ViewIds.gallery_grid);
		assertTrue(grid.isShown());
		// The grid holds one item, the single row in the videos cursor.
		assertEquals(1, grid.getCount());
		grid.getChildAt(0).performClick();
		// The second 确定 confirms the pick, finishes the record page and asks for SendActivity.
		AppDriver.clickText(recorder.getWindow().getDecorView(), "确定");
		assertTrue(recorder.isFinishing());
		Activity page = AppDriver.next();
		assertEquals(SendActivity.class, page.getClass());
		publish(page, "旅行视频");
		AppDriver.clickText(main.getWindow().getDecorView(), "同事圈");
		Activity again = AppDriver.next();
		View row = (View) AppDriver.findText(again.getWindow().getDecorView(), "旅行视频").getParent();
		assertTrue(row.findViewById(R.id.culture_item_hudong_video_tag).isShown());
		// The cover sits in the first cell of the first row of the post's picture grid.
		ImageView cell = (ImageView) ((ViewGroup) ((ViewGroup) row.findViewById(R.id.culture_item_hudong_multi_line)).getChildAt(0)).getChildAt(0);
		// Settling lets pending work finish before the cover's size is read.
		AppDriver.settle();
		// 16×9 is the size of the bitmap registered with ShadowMediaMetadataRetriever, which shows
		// that the cover was taken from the clip.
		assertEquals(16, cell.getDrawable().getIntrinsicWidth()); // the cover: the frame taken from the video
		assertEquals(9, cell.getDrawable().getIntrinsicHeight());
		cell.performClick(); // the cell plays the video
		// Tapping the cell starts a player, and the video's address arrives in its "url" extra.
		String url = shadowOf(again).getNextStartedActivity().getStringExtra("url");
		assertArrayEquals(bytes, fetch(url)); // the stand-in stored the video
	}

	/**
	 * Reads the whole response body into memory, which is enough for the short clip.
	 */
	private static byte[] fetch(String url) throws Exception {
		try (InputStream in = new URL(url).openStream()) {
			return in.readAllBytes();
		}
	}

	/** The device's media store, holding the photos or videos a test puts there. */
	public static class DeviceGallery extends ContentProvider {
		/**
		 * Static so every provider instance Robolectric creates returns the same cursor; it is
		 * null until a test sets it.
		 */
		static MatrixCursor rows;

		public boolean onCreate() {
			return true;
		}

		/**
		 * Every argument is ignored, and every query gets the same cursor object.
		 */
		public Cursor query(Uri uri, String[] projection, String selection, String[] args, String order) {
			return rows; // the test puts the photos or the video there
		}

		/**
		 * The other operations do nothing: getType and insert return null, and delete and update
		 * report zero rows.
		 */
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
