package com.bratevel.media.store;

import java.util.List;

public final class MediaStore2 {

	/**
	 * Process-wide static list, shared by every caller and null until assigned.
	 */
	public static List items = null;

}
