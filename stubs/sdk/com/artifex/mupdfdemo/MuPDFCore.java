// Stand-in for the app's customized MuPDF renderer (com.artifex.mupdfdemo.MuPDFCore, native code, not
// served). It opens the file, reads the page count and page sizes from the PDF's page tree (uncompressed
// dictionaries only) and draws every page as a plain placeholder: white, a frame and the page number.
// One or two pages per display page ("facing" mode: page 0 alone, then pairs), as the app sets.
package com.artifex.mupdfdemo;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.PointF;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class MuPDFCore {
	/** Handed out to the draw calls as MuPDF does; there is no rendering to abort here. */
	public class Cookie {
	}

	private static final Pattern PAGE = Pattern.compile("/Type\\s*/Page(?![a-zA-Z])");
	private static final Pattern COUNT = Pattern.compile("/Type\\s*/Pages\\b[^>]*?/Count\\s+(\\d+)|/Count\\s+(\\d+)[^>]*?/Type\\s*/Pages\\b");
	private static final String NUM = "\\s*(-?[\\d.]+)";
	private static final Pattern MEDIA_BOX = Pattern.compile("/MediaBox\\s*\\[" + NUM + NUM + NUM + NUM + "\\s*\\]");

	private final String fileDirectory;
	private final int pageCount;
	private final List<PointF> sizes = new ArrayList<PointF>();
	private final Cookie cookie = new Cookie();
	private int displayPages = 1;

	public MuPDFCore(String path) throws Exception {
		File file = new File(path);
		String text = read(file);
		if (!text.startsWith("%PDF")) {
			throw new Exception("cannot open document: " + path);
		}
		int count = 0;
		Matcher m = COUNT.matcher(text);
		while (m.find()) {
			count = Math.max(count, Integer.parseInt(m.group(1) != null ? m.group(1) : m.group(2)));
		}
		if (count == 0) {
			m = PAGE.matcher(text);
			while (m.find()) {
				count++;
			}
		}
		if (count == 0) {
			throw new Exception("no pages found: " + path);
		}
		m = MEDIA_BOX.matcher(text);
		while (m.find()) {
			float w = Math.abs(Float.parseFloat(m.group(3)) - Float.parseFloat(m.group(1)));
			float h = Math.abs(Float.parseFloat(m.group(4)) - Float.parseFloat(m.group(2)));
			if (w > 0 && h > 0) {
				sizes.add(new PointF(w, h));
			}
		}
		if (sizes.isEmpty()) {
			sizes.add(new PointF(595, 842)); // A4, the usual default
		}
		pageCount = count;
		fileDirectory = file.getAbsoluteFile().getParent();
	}

	private static String read(File file) throws IOException {
		InputStream in = new FileInputStream(file);
		try {
			byte[] data = new byte[(int) file.length()];
			int off = 0;
			int n;
			while (off < data.length && (n = in.read(data, off, data.length - off)) > 0) {
				off += n;
			}
			return new String(data, 0, off, "ISO-8859-1");
		} finally {
			in.close();
		}
	}

	public int countSinglePages() {
		return pageCount;
	}

	public int countPages() {
		return displayPages == 2 ? pageCount / 2 + 1 : pageCount;
	}

	public int getDisplayPages() {
		return displayPages;
	}

	public void setDisplayPages(int pages) {
		displayPages = pages;
	}

	public String getFileDirectory() {
		return fileDirectory;
	}

	public Cookie getCookie() {
		return cookie;
	}

	/** Size of one page, in PDF points. A page tree with one box per page gives each its own. */
	public PointF getSinglePageSize(int page) {
		PointF size = sizes.get(sizes.size() == pageCount && page >= 0 && page < pageCount ? page : 0);
		return new PointF(size.x, size.y);
	}

	/** Size of a display page: in facing mode two pages side by side, except page 0 and a lone last page. */
	public PointF getPageSize(int page) {
		int[] pages = singlePages(page);
		PointF size = getSinglePageSize(pages[0]);
		if (pages.length == 2) {
			PointF right = getSinglePageSize(pages[1]);
			size.x += right.x;
			size.y = Math.max(size.y, right.y);
		}
		return size;
	}

	public void drawSinglePage(int page, Bitmap bitmap, int width, int height, Cookie cookie) {
		Canvas canvas = new Canvas(bitmap);
		drawPlaceholder(canvas, 0, width, height, page);
	}

	public Bitmap drawPage(int page, int pageW, int pageH, int patchX, int patchY, int patchW, int patchH, Cookie cookie) {
		Bitmap bitmap = Bitmap.createBitmap(patchW, patchH, Bitmap.Config.ARGB_8888);
		drawPageSynchrinized(page, bitmap, pageW, pageH, patchX, patchY, patchW, patchH, cookie);
		return bitmap;
	}

	public synchronized void drawPageSynchrinized(int page, Bitmap bitmap, int pageW, int pageH, int patchX, int patchY,
			int patchW, int patchH, Cookie cookie) {
		Canvas canvas = new Canvas(bitmap);
		canvas.translate(-patchX, -patchY);
		int[] pages = singlePages(page);
		int each = pageW / pages.length;
		for (int i = 0; i < pages.length; i++) {
			drawPlaceholder(canvas, i * each, each, pageH, pages[i]);
		}
	}

	/** The native core frees its document here; this one holds nothing that needs freeing. */
	public void onDestroy() {
	}


	/** The pages shown on a display page. */
	private int[] singlePages(int page) {
		if (displayPages != 2 || page == 0) {
			return new int[] { page };
		}
		int left = 2 * page - 1;
		return left + 1 < pageCount ? new int[] { left, left + 1 } : new int[] { left };
	}

	private static void drawPlaceholder(Canvas canvas, int left, int width, int height, int page) {
		Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
		paint.setColor(Color.WHITE);
		canvas.drawRect(left, 0, left + width, height, paint);
		paint.setColor(Color.LTGRAY);
		paint.setStyle(Paint.Style.STROKE);
		canvas.drawRect(left, 0, left + width - 1, height - 1, paint);
		paint.setStyle(Paint.Style.FILL);
		paint.setTextAlign(Paint.Align.CENTER);
		paint.setTextSize(Math.max(12, height / 20f));
		canvas.drawText(String.valueOf(page + 1), left + width / 2f, height / 2f, paint);
	}
}
