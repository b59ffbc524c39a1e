/*
 * Remembers the album bound to a row and, on click, hands it to the adapter's fragment through
 * openAlbum.
 */
package com.bratevel.common.company;

import android.view.View;

import com.bratevel.common.bean.MagazineBean;

final class PhotoAlbumClickListener implements View.OnClickListener {

	final MagazineBean album;
	final PhotoAlbumAdapter adapter;
	
	PhotoAlbumClickListener(PhotoAlbumAdapter PhotoAdapter, MagazineBean magazinebean) {
		adapter = PhotoAdapter;
		album = magazinebean;
	}

	@Override
	public final void onClick(View view) {
		adapter.fragment.openAlbum(album);
	}
}
