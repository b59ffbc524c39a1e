package com.bratevel.common.reader.fragment;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import android.widget.AdapterView;

import com.bratevel.mobileforzhydnew.reader.R;
import com.bratevel.test.AppDriver;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class T3ProbeTest {
	static void dump(View v, String ind) {
		if (v.getVisibility() != View.VISIBLE) return;
		String s = ind + v.getClass().getSimpleName() + " id=" + (v.getId() > 0 ? v.getResources().getResourceEntryName(v.getId()) : "-");
		if (v instanceof TextView) s += " text=" + ((TextView) v).getText();
		if (v instanceof AdapterView) s += " count=" + ((AdapterView) v).getCount();
		if (v.hasOnClickListeners()) s += " CLICK";
		System.out.println(s);
		if (v instanceof ViewGroup) for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) dump(((ViewGroup) v).getChildAt(i), ind + "  ");
	}

	@Test
	public void probe() throws Exception {
		org.robolectric.shadows.ShadowLog.stream = System.out;
		Activity main = AppDriver.launchToMain();
		System.out.println("MAIN=" + main.getClass());
		main.findViewById(R.id.main_bottombar_layout_magzine).performClick();
		AppDriver.settle();AppDriver.settle();AppDriver.settle();
		for (android.support.v4.app.Fragment f : ((android.support.v4.app.FragmentActivity) main).getSupportFragmentManager().getFragments()) {
			System.out.println("FRAG " + f);
			if (f instanceof MagazineFragment1) System.out.println("   names=" + ((MagazineFragment1) f).categoryNames + " task=" + org.robolectric.util.ReflectionHelpers.getField(f, "loadTask")+ " items=" + ((MagazineAdapter)org.robolectric.util.ReflectionHelpers.getField(f, "adapter")).items + " toast=" + org.robolectric.shadows.ShadowToast.getTextOfLatestToast() + " st=" + ((android.os.AsyncTask)org.robolectric.util.ReflectionHelpers.getField(f, "loadTask")).getStatus());
			for (android.support.v4.app.Fragment g : f.getChildFragmentManager().getFragments()) {
				System.out.println("  CHILD " + g);
				if (g instanceof MagazineFragment1) System.out.println("   names=" + ((MagazineFragment1) g).categoryNames + " task=" + org.robolectric.util.ReflectionHelpers.getField(g, "loadTask"));
			}
		}
		System.out.println("TAGS=" + com.bratevel.common.account.DataRepository.getCachedTags(1));
		System.out.println("TAGS2=" + com.bratevel.common.account.DataRepository.getInstance(main).getCategoryTags(1).categories);
		com.bratevel.common.bean.IssueInfo rr = com.bratevel.common.account.DataRepository.getInstance(main).getReadingRoom(false, java.util.Arrays.asList("c1"));
		System.out.println("RR=" + rr + " " + (rr == null ? "" : rr.code + rr.message + rr.items));
		dump(main.getWindow().getDecorView(), "");
	}
}
