package com.bratevel.common.reader.fragment;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.bratevel.mobileforzhydnew.reader.R;
import com.bratevel.test.AppDriver;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class T4ProbeTest {
	static void dump(View v, String ind) {
		if (v.getVisibility() != View.VISIBLE) return;
		String s = ind + v.getClass().getSimpleName() + " id=" + (v.getId() > 0 ? v.getResources().getResourceEntryName(v.getId()) : "-") + (v.hasOnClickListeners() ? " CLICK" : "");
		if (v instanceof TextView) s += " text=" + ((TextView) v).getText() + " hint=" + ((TextView) v).getHint();
		System.out.println(s);
		if (v instanceof ViewGroup) for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) dump(((ViewGroup) v).getChildAt(i), ind + "  ");
	}

	@Test
	public void probe() throws Exception {
		Activity main = AppDriver.launchToMain();
		System.out.println("MAIN=" + main.getClass());
		main.findViewById(R.id.main_bottombar_layout_user).performClick();
		AppDriver.settle();
		dump(main.getWindow().getDecorView(), "");
		main.findViewById(R.id.ft_person_center_layout_notlogin).performClick();
		AppDriver.settle();
		System.out.println("=====AFTER LOGIN CLICK");
		dump(main.getWindow().getDecorView(), "");
		Activity n = AppDriver.next();
		System.out.println("NEXT=" + n);
	}
}
