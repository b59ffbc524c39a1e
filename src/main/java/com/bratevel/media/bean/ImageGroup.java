/*
 * Holds a titled list of items, starting empty for each instance.
 */
package com.bratevel.media.bean;

import java.util.ArrayList;
import java.util.List;

public final class ImageGroup {
	public String title;

	public List items = new ArrayList();

	public ImageGroup() {
		items.clear();
	}
}
