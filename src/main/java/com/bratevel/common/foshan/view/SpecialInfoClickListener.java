/*
 * Click handler for the "more" label of MyFoshanLinearLaout. It starts
 * SpecialActivityInformationActivity from the layout's context and passes the layout's infoId and
 * infoTitle as the "id" and "title" extras.
 */
package com.bratevel.common.foshan.view;

import android.content.Context;
import android.content.Intent;
import android.view.View;

import com.bratevel.common.reader.SpecialActivityInformationActivity;

final class SpecialInfoClickListener implements View.OnClickListener {
	final MyFoshanLinearLaout owner;

	SpecialInfoClickListener(MyFoshanLinearLaout owner) {
		this.owner = owner;
	}

	@Override
	public final void onClick(View view) {
		// The fields are read at click time, so later changes to them are picked up.
		Context context = owner.getContext();
		String id = owner.infoId;
		String title = owner.infoTitle;
		Intent intent = new Intent(context, SpecialActivityInformationActivity.class);
		intent.putExtra("id", id);
		intent.putExtra("title", title);
		context.startActivity(intent);
	}
}
