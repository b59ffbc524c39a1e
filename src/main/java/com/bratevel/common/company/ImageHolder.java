/*
 * Holds one image view so a reused row can find it.
 */
package com.bratevel.common.company;

import android.widget.ImageView;

final class ImageHolder {

	ImageView imageView;
}
