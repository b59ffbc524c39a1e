/*
 * ActionListener that routes row actions from MagazineFragment1_w's list. onAction goes to the
 * fragment's static requestOpenList whatever state iset is in. Each other action maps to one
 * AccountCallback method on iset and is dropped while iset is null.
 */
package com.bratevel.common.reader.fragment;

import com.bratevel.common.reader.fragment.callback.AccountCallback;
import com.bratevel.common.view.ActionListener;

final class MagazineWFragmentCallback implements ActionListener {
	final MagazineFragment1_w fragment;

	MagazineWFragmentCallback(MagazineFragment1_w paramMagazineListFragment)
	{
		this.fragment = paramMagazineListFragment;
	}
	@Override
	public final void onAction(String group, String item) {
		MagazineFragment1_w.requestOpenList(fragment, group, item);
	}
	@Override
	public final void onActionWithExtra(String group, String item,
			String value) {
		// onActionWithExtra goes to onSelectWith, and the cast requires iset to implement
		// AccountCallback.
		if (this.fragment.iset != null)
			((AccountCallback) this.fragment.iset).onSelectWith(group,item,value);
	}
	@Override
	public final void onActionToggle(String group, String item,
			boolean check) {
		// onActionToggle goes to onSelectFlagged with the checked state.
		if (this.fragment.iset != null)
			((AccountCallback) this.fragment.iset).onSelectFlagged(group,item,check);
	}
	@Override
	public final void onToggle(String group, boolean check){
		// onToggle goes to onSwitch.
		if (this.fragment.iset != null)
			((AccountCallback) this.fragment.iset).onSwitch(group,check);
	}
	@Override
	public final void onNavigate(String group, String item) {
		// onNavigate goes to onUpdate.
		if (this.fragment.iset != null)
			((AccountCallback) this.fragment.iset).onUpdate(group,item);
	}

}
