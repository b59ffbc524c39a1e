/*
 * Runs a full-screen magazine search dialog with a hot-word grid, a result list filled as the user
 * searches, and a history list kept in preferences. show() builds and wires every view, then
 * starts the hot-word load. Listener and task classes in this package read its package-private
 * fields, which stay null until show() runs. Choosing a word from the results or history goes
 * through saveHistoryAndSelect, which closes the dialog, records the word and calls the subclass's
 * onKeywordSelected.
 */
package com.bratevel.common.popup;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.AsyncTask;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.bratevel.common.account.DataRepository;
import com.bratevel.common.util.AppPrefs;
import com.bratevel.common.util.AppUtils;
import com.bratevel.common.view.MyGridView;
import com.bratevel.common.view.MyListView;
import com.bratevel.common.view.MyNormalTextView;
import com.bratevel.mobileforzhydnew.reader.R;
import com.bratevel.newcustom.view.MyMaskImageView;

public abstract class SearchDialog {

	/**
	 * The running hot-word load. loadHotWords cancels it before starting a new one.
	 */
	private AsyncTask searchTask;

	Context context;

	LayoutInflater inflater;

	private MyListView historyListView;

	Dialog dialog;

	HotWordAdapter hotAdapter;

	ResultAdapter resultAdapter;

	FuzzyWordAdapter historyAdapter;

	DataRepository dataSource;

	MyNormalTextView clearView;

	ListView resultListView;

	/**
	 * The running keyword search. startSearch cancels it before starting a new one, so a slower
	 * earlier search cannot fill the list later.
	 */
	AsyncTask historyTask;

	public SearchDialog(Context context) {
		this.context = context;
		inflater = LayoutInflater.from(context);
		dataSource = DataRepository.getInstance(this.context);
	}

	// 保存到搜索历史（最多四条，新的在前）后回调
	void saveHistoryAndSelect(String key) {
		this.dialog.cancel();
		String history = AppPrefs.getSearchHistory(context);
		if (TextUtils.isEmpty(history)) {
			AppPrefs.setSearchHistory(context, key);
		} else {
			// History is one string joined by underscores, newest first. With "a_b_c", key "d"
			// gives "d_a_b_c". With four entries "d_a_b_c", key "e" drops everything after the
			// last underscore and gives "e_d_a_b". A key containing an underscore counts as
			// several entries, and a repeated key is stored again.
			if (history.split("_").length < 4) {
				history = key + "_" + history;
				AppPrefs.setSearchHistory(context, history);
			} else {
				String r = history.substring(0, history.lastIndexOf("_"));
				history = key + "_" + r;
				AppPrefs.setSearchHistory(context, history);
			}
		}
		// The dialog is already cancelled and the history saved when the subclass is told.
		onKeywordSelected(key);
	}

	void startSearch(String keyword) {
		if (historyTask != null) {
			historyTask.cancel(true);
		}
		historyTask = null;
		historyTask = new HistoryLoadTask(this, keyword);
		historyTask.execute();
	}

	/**
	 * hided is passed to the task as loadAll. show() passes true, and that task then makes one
	 * more call with false.
	 */
	void loadHotWords(boolean hided) {
		if (searchTask != null) {
			searchTask.cancel(true);
		}
		searchTask = null;
		searchTask = new HotWordsLoadTask(this, hided);
		searchTask.execute();
	}

	public abstract void onKeywordSelected(String serializable);

	public final void show() {
		// Each call builds a new Dialog and new adapters, replacing the fields that the listeners
		// and tasks read.
		dialog = new Dialog(context, R.style.commondialog);
		View rootView = dialog.getLayoutInflater().inflate(
				R.layout.pw_magzine_search, null);
		TextView cancel = (TextView) rootView
				.findViewById(R.id.fragment_home_tv_search_cancel);
		cancel.setOnClickListener(new CancelClickListener(this));
		// 搜索控件
		EditText searchEditText = (EditText) rootView
				.findViewById(R.id.fragment_home_et_search);
		ImageView clearEditTextIcon = (ImageView) rootView
				.findViewById(R.id.fragment_home_iv_search_clean);
		searchEditText.addTextChangedListener(new ClearIconTextWatcher(this,
				clearEditTextIcon));
		searchEditText
				.setOnEditorActionListener(new SearchEditorActionListener(this,
						searchEditText));
		MyMaskImageView searchImageView = (MyMaskImageView) rootView
				.findViewById(R.id.fragment_home_iv_search_go);
		searchImageView.setMaskedResource(R.drawable.ic_search_red, true);
		searchImageView
				.setOnClickListener(new SearchClickListener(this, searchEditText));
		clearEditTextIcon.setOnClickListener(new ClearSearchClickListener(this, searchEditText,
				clearEditTextIcon));

		clearView = (MyNormalTextView) rootView
				.findViewById(R.id.fragment_home_search_clean_tv);
		clearView.setOnClickListener(new ClearHistoryListener(this));
		resultAdapter = new ResultAdapter(this);
		resultListView = (ListView) rootView
				.findViewById(R.id.fragment_home_search_listview);
		resultListView.setAdapter(resultAdapter);
		resultListView
				.setOnItemClickListener(new HotWordClickListener2(this));
		hotAdapter = new HotWordAdapter(this);
		MyGridView hotGrid = (MyGridView) rootView
				.findViewById(R.id.fragment_home_search_hot_gridview);
		hotGrid.setStretchMode(GridView.STRETCH_COLUMN_WIDTH);
		hotGrid.setSelector(new ColorDrawable(Color.TRANSPARENT));
		hotGrid.setAdapter(hotAdapter);
		historyAdapter = new FuzzyWordAdapter(this);
		// Stored history is split on underscores into the list rows, and empty history gives a
		// null array.
		String history = AppPrefs.getSearchHistory(context);
		historyAdapter.setWords(TextUtils.isEmpty(history) ? null : history
				.split("_"));
		historyListView = (MyListView) rootView
				.findViewById(R.id.fragment_home_search_history_listview);
		historyListView.setAdapter(historyAdapter);
		historyListView
				.setOnItemClickListener(new HistoryItemClickListener(this));

		View topBar = rootView.findViewById(R.id.topbar_layout);
		topBar.setBackgroundColor(AppUtils.getThemeColor(context));

		// A true read-mode flag gives both the root and the result list the dark background, and
		// false gives them white.
		boolean isDayModel = AppPrefs.isReadModel(context);
		if (isDayModel) {
			rootView.setBackgroundColor(context.getResources().getColor(
					R.color.read_night_bg_black));
			resultListView.setBackgroundColor(context.getResources().getColor(
					R.color.read_night_bg_black));
		} else {
			rootView.setBackgroundColor(context.getResources().getColor(
					R.color.white));
			resultListView.setBackgroundColor(context.getResources().getColor(
					R.color.white));
		}
		// This must come before setContentView, because Android rejects window features requested
		// after content is added.
		dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
		dialog.setContentView(rootView);
		// Setting the layout after the content view makes the dialog fill the screen.
		dialog.getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
		dialog.setCancelable(true);
		dialog.show();
		// The hot-word load starts only after hotAdapter exists, because the task writes into it.
		loadHotWords(true);
		// The keyboard request is posted on the root view and runs 300 ms after the dialog is
		// shown.
		rootView.postDelayed(new ShowKeyboardTask(this), 300);
	}
}
