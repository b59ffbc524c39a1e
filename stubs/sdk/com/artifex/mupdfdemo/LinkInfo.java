// Stand-in for MuPDF demo's LinkInfo (a link area on a page; shrunk name a_2). The renderer stand-in
// finds no links, so the app never gets one; only the area the app reads is here.
package com.artifex.mupdfdemo;

import android.graphics.RectF;

public class LinkInfo {
	public RectF rect;
}
