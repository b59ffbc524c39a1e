/*
 * Static shared slot for the selected media list; starts as null.
 */
package com.bratevel.media.store;

import com.bratevel.media.bean.SelectedMedia;

import java.util.List;

public final class MediaStore2 {

	public static List<SelectedMedia> selectedList = null;

}
