// Stand-in for Umeng social SDK v4's UMImage (not served): an image to share, from a file.
package com.umeng.socialize.media;

import android.content.Context;

import java.io.File;

public class UMImage {
	private final File file;

	public UMImage(Context context, File file) {
		this.file = file;
	}
}
