/*
 * Shows a contact screen: it sets the top-bar title and finds the ContactView, then shows a
 * loading dialog and starts a ContactLoadTask. At most one load is kept, because any earlier task
 * is cancelled first.
 */
package com.bratevel.common.company;

import android.os.AsyncTask;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;

import com.bratevel.common.account.DataRepository;
import com.bratevel.common.company.view.ContactView;
import com.bratevel.common.reader.fragment.BaseNewFragment;
import com.bratevel.common.util.LoadingDialog;
import com.bratevel.mobileforzhydnew.reader.R;

public class CultureCompanyContactFragment extends BaseNewFragment {
    ContactView contactView;
    DataRepository dbHelper;
    private String title;

    LoadingDialog loadingDialog;
    private AsyncTask loadTask;

    @Override
    public void changeNight() {
    }

    @Override
    public View getView(LayoutInflater inflater) {
        return inflater.inflate(R.layout.culture_fragment_company_conatct, null);
    }

    @Override
    public void initData() {

        // The dialog and repository need act, so they are created here. The dialog is shown before
        // the task starts.
        loadingDialog = new LoadingDialog(act);
        dbHelper = DataRepository.getInstance(act);
        if (loadTask != null) {
            loadTask.cancel(true);
        }
        loadTask = null;
        loadingDialog.show();
        loadTask = new ContactLoadTask(this);
        loadTask.execute(new Void[0]);
    }

    @Override
    public void initView() {
        // If setTitle was not called before initView, this fixed default title is used.
        if (TextUtils.isEmpty(title)) {
            title = "通讯录";
        }
        setTopbarTitle(title);
        contactView = (ContactView) findView(R.id.ll_contact);
    }

    public final void setTitle(String title) {
        this.title = title;
    }
}
