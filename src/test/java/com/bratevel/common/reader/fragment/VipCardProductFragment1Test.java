/*
 * A single Robolectric test logs in as an account without membership and opens the member entry on
 * the Me tab. It then checks the product page: two products, the first a monthly one offered with
 * 充值, the tip line visible and the expiry title empty.
 */
package com.bratevel.common.reader.fragment;

import static com.bratevel.common.reader.fragment.UserLoginRegisterFragment1Test.find;
import static com.bratevel.common.reader.fragment.UserLoginRegisterFragment1Test.login;
import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.bratevel.mobileforzhydnew.reader.R;
import com.bratevel.test.AppDriver;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class VipCardProductFragment1Test {
	@Test
	public void aNonMemberIsOfferedTheProductsAndNoExpiry() throws Exception {
		Activity main = login("13800000001", "123456");
		// The entry is found with find, so the view is taken from the top page of the main
		// activity.
		find(main, R.id.ft_person_center_tv_member_click_layout).performClick();
		AppDriver.settle();
		ListView products = (ListView) find(main, R.id.head_card_product_xlistview);
		assertEquals(2, products.getAdapter().getCount());
		// getView builds row 0 from a null convertView, so the row is bound without waiting for
		// the list to lay it out.
		View row = products.getAdapter().getView(0, null, products);
		assertEquals("月度会员", ((TextView) row.findViewById(R.id.item_card_product_tv_name)).getText().toString());
		assertEquals("充值", ((TextView) row.findViewById(R.id.item_card_product_tv_open)).getText().toString());
		assertEquals(View.VISIBLE, find(main, R.id.head_card_product_tv_tip).getVisibility());
		// For a non-member the expiry title stays empty while the tip above it shows.
		assertEquals("", ((TextView) find(main, R.id.head_card_product_tv_myvalid_time_title)).getText().toString());
	}
}
