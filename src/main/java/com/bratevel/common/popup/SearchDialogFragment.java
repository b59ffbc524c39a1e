/*
 * DialogFragment whose content is only the pw_magzine_search layout. The layout is inflated
 * against the container for its layout params but is not attached by the inflater, and no
 * listeners are wired.
 */
package com.bratevel.common.popup;

import android.app.DialogFragment;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.bratevel.mobileforzhydnew.reader.R;

/**
 * 搜索
 * 
 */
public class SearchDialogFragment extends DialogFragment {

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		return inflater.inflate(R.layout.pw_magzine_search, container, false);
	}

}
