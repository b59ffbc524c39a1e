package com.bratevel.common.reader.main.fragment;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.Fragment;

import com.bratevel.test.AppDriver;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class ProbeT2Test {
	@Test
	public void probe() throws Exception {
		Activity main = AppDriver.launchToMain();
		System.out.println("MAIN=" + main);
		for (Fragment f : ((FragmentActivity) main).getSupportFragmentManager().getFragments()) System.out.println("FRAG " + f + " hidden=" + f.isHidden());
		dump(main.getWindow().getDecorView(), "");
	}
	static void dump(View v, String ind) {
		String s = ind + v.getClass().getSimpleName() + " id=" + (v.getId() > 0 ? v.getResources().getResourceEntryName(v.getId()) : "-") + " vis=" + v.getVisibility();
		if (v instanceof TextView) s += " text=" + ((TextView) v).getText();
		System.out.println("V " + s);
		if (v instanceof ViewGroup) for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) dump(((ViewGroup) v).getChildAt(i), ind + "  ");
	}
}
