/*
 * Serializable pick result; callers here set type 1 for images, 2 for videos.
 */
package com.bratevel.media.bean;

import java.io.Serializable;

public final class SelectedMedia implements Serializable {

    public String coverPath;
	public String imagePath;
	public String videoPath;
	public int type;
}
