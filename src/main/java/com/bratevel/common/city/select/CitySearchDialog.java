/*
 * Full-screen search dialog for picking a region: subclasses receive each query change through
 * onQueryChanged and each chosen entry through onCitySelected, and push matches back with
 * showResults. show builds a new dialog and view on every call, wires the text box, search, clear
 * and cancel controls to helper listeners, and attaches a grouped result adapter to the list.
 * Because that adapter is only created inside show, showResults must not be called before show has
 * run.
 */
package com.bratevel.common.city.select;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup.LayoutParams;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.bratevel.common.util.AppPrefs;
import com.bratevel.common.util.AppUtils;
import com.bratevel.mobileforzhydnew.reader.R;
import com.bratevel.newcustom.view.MyMaskImageView;

import java.util.List;

public abstract class CitySearchDialog {
    LayoutInflater inflater;
    Context context;
    Dialog dialog;
    private CityGroupAdapter resultAdapter;

    public CitySearchDialog(Context context) {
        this.context = context;
        inflater = LayoutInflater.from(context);
    }

    public abstract void onCitySelected(CityEntry entry);

    public abstract void onQueryChanged(String keyword);

    public final void showResults(List list) {
        resultAdapter.setGroups(list);
    }

    public final void show() {
        dialog = new Dialog(context, R.style.commondialog);
        View view = dialog.getLayoutInflater().inflate(R.layout.pw_magzine_search, null);
        // Background follows the app's read (night) mode setting, while the top bar always takes
        // the theme color.
        if (AppPrefs.isReadModel(context)) {
            view.setBackgroundColor(context.getResources().getColor(
                    R.color.read_night_bg_black));
        } else {
            view.setBackgroundColor(context.getResources().getColor(R.color.white));
        }

        View titleLayout = view.findViewById(R.id.topbar_layout);
        titleLayout.setBackgroundColor(AppUtils.getThemeColor(context));
        TextView cancelTextView = (TextView) view.findViewById(R.id.fragment_home_tv_search_cancel);
        cancelTextView.setOnClickListener(new CancelClickListener(this));
        EditText editText = (EditText) view.findViewById(R.id.fragment_home_et_search);
        editText.setHint("搜索地区,如广州/gz");
        ImageView clearImageView = (ImageView) view.findViewById(R.id.fragment_home_iv_search_clean);
        editText.addTextChangedListener(new SearchTextWatcher(this, clearImageView));
        MyMaskImageView searchImageView = view.findViewById(R.id.fragment_home_iv_search_go);
        searchImageView.setMaskedResource(R.drawable.ic_search_red, true);
        searchImageView.setOnClickListener(new SearchClickListener(this, editText));
        clearImageView.setOnClickListener(new ClearClickListener(this, editText, clearImageView));
        editText.setOnEditorActionListener(new SearchEditorActionListener(this, editText));
        // The adapter is recreated on every show, so results from an earlier session are not
        // carried over.
        resultAdapter = new CityGroupAdapter(this);
        ListView listView = (ListView) view.findViewById(R.id.fragment_home_search_listview);
        listView.setVisibility(View.VISIBLE);
        listView.setAdapter(resultAdapter);
        dialog.setContentView(view);
        // Sets the window to fill the screen rather than wrap the inflated layout.
        dialog.getWindow().setLayout(
                LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
        dialog.setCancelable(true);
        dialog.show();
        // Queued on the view with a 300 ms delay, so it runs after show returns rather than during
        // setup.
        view.postDelayed(new HideInputRunnable(this), 300);

    }
}
