/*
 * Click handler that CultureDevelopeView sets on each timeline row. Its onClick is empty, so
 * tapping a row has no effect.
 */
package com.bratevel.common.company.view;

import android.view.View;

final class CultureDevelopeItemClickListener implements View.OnClickListener {
	
	final CultureDevelopeView owner;
	
	CultureDevelopeItemClickListener(CultureDevelopeView owner){
		this.owner = owner;
	}

	@Override
	public final void onClick(View v) {

	}

}
