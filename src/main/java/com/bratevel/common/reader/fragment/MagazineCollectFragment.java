package com.bratevel.common.reader.fragment;

import com.bratevel.common.reader.fragment.callback.CheckCallback;

/**
 * The magazine page of the old collection screen: a CollectMagzineFragment whose taps go to the
 * collection page's own callback.
 */
public final class MagazineCollectFragment extends CollectMagzineFragment {

	MagazineCollectFragment(final CollectFragment$MyPagerAdapter adapter) {
		setIBaseNewFragmnet(new CheckCallback() {
			@Override
			public void onItemChecked(String id, boolean isFree) {
				CollectFragment.dispatchCollectEvent(adapter.owner, id);
			}

			@Override
			public void onAttach() {
			}

			@Override
			public void onDetach() {
			}
		});
	}
}
