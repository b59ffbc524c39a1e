/*
 * Base for these screens, fixing the order of setup steps. onCreate stores the activity and the
 * read-mode flag, onCreateView calls getView and then initView, and onViewCreated calls initData.
 * So subclasses can use findView inside initView, and initData runs after the views are found.
 * Subclasses supply changeNight, which runs when the read-mode flag changes while hidden. The
 * BaseCallback set through setIBaseNewFragmnet serves back navigation and submitOk and is dropped
 * on detach.
 */
package com.bratevel.common.reader.fragment;

import android.app.Activity;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.bratevel.common.reader.fragment.callback.BaseCallback;
import com.bratevel.common.reader.fragment.callback.SearchCallback;
import com.bratevel.common.util.AppPrefs;
import com.bratevel.common.util.AppUtils;
import com.bratevel.mobileforzhydnew.reader.R;

public abstract class BaseNewFragment extends Fragment {
    public BaseCallback iset;
    public int target;
    public Activity act;
    public View rootView;
    public boolean isNight = false;
    abstract public void changeNight();
    public void clickBack() {
        // With no callback set, back does nothing at this level.
        if (iset != null) {
            iset.onAttach();
        }
    }
    protected View findView(int id) {
        // Works only after onCreateView has assigned rootView.
        return rootView.findViewById(id);
    }

    abstract public View getView(LayoutInflater inflater);
    
    public void handlerChangeNight(boolean isEyes) {
        // Stores the flag and always calls changeNight, even if the value did not change.
        isNight = isEyes;
        changeNight();
    }
    
    /**
     * 初始化数据
     */
    public abstract void initData();
    /**
     * 初始化view
     */
    public abstract void initView();
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        act = getActivity();
        isNight = AppPrefs.isReadModel(act);
    }
    
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        rootView = getView(inflater);
        initView();
        return rootView;
        
    }
    
    @Override
    public void onDetach() {
        super.onDetach();
        iset = null;
    }
    
    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // On becoming visible, the topbar takes the theme color again. changeNight runs only when
        // the stored mode differs from the current preference.
        if (!hidden) {
            boolean currentEyes = AppPrefs.isReadModel(act);
            View container = act.findViewById(R.id.topbar_bg);
            if (null != container) {
            	container.setBackgroundColor(AppUtils.getThemeColor(getActivity()));
            }
            
            if (isNight != currentEyes) {
                isNight = currentEyes;
                changeNight();
            }
            isNight = currentEyes;
        }
    }
    
    @Override
    public void onLowMemory() {
        super.onLowMemory();
    }
    
    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        initData();
    }

    public void setIBaseNewFragmnet(BaseCallback iset) {
        this.iset = iset;
    }

    public void setTarget(int t) {
        target = t;

    }
    public void setTopbarTitle(String title) {
		// Each view here is optional: a layout without a given id simply skips that step.
		TextView titleView = (TextView) findView(R.id.common_second_topbar_tv_title);
		if (null != titleView) {
			titleView.setText(title);
		}
		ImageView backImageView = (ImageView) findView(R.id.common_second_topbar_iv_back);
		if (null != backImageView) {
			backImageView.setOnClickListener(new TopbarBackClickListener(this));
		}
		View rootView = findView(R.id.content_layout);
		if (null != rootView) {
			if (AppPrefs.isReadModel(getActivity()))
			{
				rootView.setBackgroundColor(getResources().getColor(
						R.color.read_night_bg_black));
			} else {
				rootView.setBackgroundColor(getResources().getColor(
						R.color.white));
			}
		}
		
		View bgContentView = findView(R.id.topbar_bg);
		if (null != bgContentView) {
			bgContentView.setBackgroundColor(AppUtils.getThemeColor(getActivity()));
		}
	}
    public void submitOk() {
        if (iset != null) {
            ((SearchCallback) iset).onSearch();
        }
    }

    
}
