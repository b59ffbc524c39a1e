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
		InformationMainFragment f = (InformationMainFragment) ((FragmentActivity) main).getSupportFragmentManager().getFragments().get(0);
		android.widget.ListView lv = (android.widget.ListView) f.adapter.getFragment(0).getView().findViewById(com.bratevel.mobileforzhydnew.reader.R.id.fg_xlistview);
		android.widget.ListAdapter a = lv.getAdapter();
		System.out.println("COUNT " + a.getCount() + " children=" + lv.getChildCount() + " h=" + lv.getHeight());
		for (int i = 0; i < a.getCount(); i++) { Object o = a.getItem(i); if (o instanceof com.bratevel.common.bean.ArticleBean2) { com.bratevel.common.bean.ArticleBean2 b = (com.bratevel.common.bean.ArticleBean2) o; System.out.println("ITEM " + i + " type=" + b.type + " itemType=" + b.itemType + " id=" + b.id + " " + b.title); } else System.out.println("ITEM " + i + " " + o); }
		dump(main.getWindow().getDecorView(), "");
	}
	static void dump(View v, String ind) {
		String s = ind + v.getClass().getSimpleName() + " id=" + (v.getId() > 0 ? v.getResources().getResourceEntryName(v.getId()) : "-") + " vis=" + v.getVisibility();
		if (v instanceof TextView) s += " text=" + ((TextView) v).getText();
		System.out.println("V " + s);
		if (v instanceof ViewGroup) for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) dump(((ViewGroup) v).getChildAt(i), ind + "  ");
	}
}
