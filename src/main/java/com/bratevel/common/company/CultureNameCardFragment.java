/*
 * Shows a business card in one of two modes, chosen by cardId. With an empty cardId, the user
 * edits their own card. Departments load through NameCardInfoTask, the form fills from stored
 * UserInfo, the card loads through NameCardLoadTask, and the submit button runs NameCardSubmitTask
 * after checking required fields. With a cardId, every field is read-only and NameCardRefreshTask
 * loads the card. A department is chosen in DepartmentPopup and comes back through onSelect.
 * setCardId and setShowBack must be called before initView, and initView must run before initData,
 * which relies on the loadingHelper that initView creates.
 */
package com.bratevel.common.company;

import android.os.AsyncTask;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;

import com.bratevel.common.account.DataRepository;
import com.bratevel.common.bean.DownloadInfo;
import com.bratevel.common.bean.UserInfo;
import com.bratevel.common.popup.DepartmentPopup;
import com.bratevel.common.popup.DepartmentSelectListener;
import com.bratevel.common.reader.fragment.BaseNewFragment;
import com.bratevel.common.util.AppPrefs;
import com.bratevel.common.util.AppUtils;
import com.bratevel.common.util.PermissionDialog;
import com.bratevel.common.util.LoadingDialog;
import com.bratevel.common.util.PermissionConstants;
import com.bratevel.common.view.MyNormalTextView;
import com.bratevel.mobileforzhydnew.reader.R;
import com.runtime.permission.PermissionManager;

public class CultureNameCardFragment extends BaseNewFragment implements TextWatcher
        , View.OnClickListener, DepartmentSelectListener {

    private EditText nameChineseEdit, titleEdit;
    private EditText nameEnglishEdit, phoneEdit, telEdit, emailEdit;
    private MyNormalTextView departmentView, submitView;
    private ImageView callPhoneIcon, callTelIcon;
    private AsyncTask fetchTask, submitTask, loadCardTask, loadDetailTask;
    private boolean showBack;
    /**
     * tel holds the landline with dashes removed. phone is the mobile number for callPhone. An
     * empty cardId means the user's own editable card.
     */
    String tel, phone, cardId;
    private DepartmentPopup departmentPicker;
    /**
     * Starts as "" and is filled either from the stored department OID or from a department chosen
     * in the popup.
     */
    String departmentId = "";
    LoadingDialog loadingHelper;
    DataRepository dataManager;
    /**
     * Stays null until departments are loaded, and the department field only shows a toast until
     * then.
     */
    DownloadInfo departmentData;

    //填充页面
    void fillForm(UserInfo userInfo) {
        // The department name appears only when prefs hold a department OID, and that OID also
        // becomes departmentId.
        if (TextUtils.isEmpty(AppPrefs.getDepartmentOid(act))) {
            departmentView.setText("");
        } else {
            departmentView.setText(userInfo.department);
            departmentId = AppPrefs.getDepartmentOid(act);
        }
        nameChineseEdit.setText(userInfo.realname);
        titleEdit.setText(userInfo.title);
        nameEnglishEdit.setText(userInfo.englishName);
        phoneEdit.setText(userInfo.cardPhone);
        telEdit.setText(userInfo.cardTel);
        emailEdit.setText(userInfo.cardEmail);

        //电话不为空
        phone = phoneEdit.getText().toString();
        // The call icon appears only when there is a phone number and a cardId, so it never shows
        // on the user's own editable card.
        if (TextUtils.isEmpty(phone) || TextUtils.isEmpty(cardId)) {
            callPhoneIcon.setVisibility(View.INVISIBLE);
        } else {
            callPhoneIcon.setVisibility(View.VISIBLE);
            callPhoneIcon.setOnClickListener(new NameCardClickListener(CultureNameCardFragment.this));
        }
        //座机不为空
        String telPhone = telEdit.getText().toString();
        if (TextUtils.isEmpty(telPhone) || TextUtils.isEmpty(cardId)) {
            callTelIcon.setVisibility(View.INVISIBLE);
        } else {
            // Dashes are stripped from the stored value: "010-1234" becomes "0101234". The field
            // itself keeps the dashes.
            tel = telPhone;
            if (telPhone.contains("-")){
                tel = telPhone.replace("-", "");
            }
            callTelIcon.setVisibility(View.VISIBLE);
            callTelIcon.setOnClickListener(new NameCardCopyListener(CultureNameCardFragment.this));
        }
    }

    //拨打电话，无权限时先申请
    void callPhone() {
        // With the permission granted, the call confirmation opens at once. Otherwise it is requested and the
        // outcome goes to CallPhonePermissionAction. Results reach PermissionManager through
        // onRequestPermissionsResult.
        if (PermissionManager.getInstance().hasPermission(act, PermissionConstants.CALL_PHONE)) {
            // Uses phone as last set by fillForm, not the current text of the field.
            AppUtils.showCallDialog(act, phone);
        } else {
            // Without the permission, PermissionManager asks for it, and the outcome goes to
            // CallPhonePermissionAction once onRequestPermissionsResult forwards the result.
            PermissionManager.getInstance().requestPermissionsIfNecessary(CultureNameCardFragment.this,
                    PermissionConstants.CALL_PHONE, new CallPhonePermissionAction(CultureNameCardFragment.this));
        }
    }

    //电话权限提示框
    void showPhonePermissionDialog() {
        PermissionDialog.showPermissionDialog(act, getResources().getString(R.string.phone_permission), "",
                new NameCardListener(CultureNameCardFragment.this));
    }

    @Override
    public final void onSelect(DownloadInfo contact) {
        // A null selection leaves both the shown name and departmentId unchanged.
        if (contact != null) {
            departmentView.setText(contact.title);
            departmentId = contact.id;
        }
    }

    /**
     * The watcher is registered on the edit fields in edit mode, but its three callbacks do
     * nothing.
     */
    @Override
    public void afterTextChanged(Editable s) {}

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {}

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {}

    @Override
    public void changeNight() {}

    /**
     * Must be set before initView and initData, because both choose their mode from it.
     */
    public final void setCardId(String cardId) {
        this.cardId = cardId;
    }

    public final void setShowBack(boolean showBack) {
        this.showBack = showBack;
    }

    @Override
    public View getView(LayoutInflater inflater) {
        return inflater.inflate(R.layout.culture_fragment_name_card, null);
    }

    @Override
    public void initData() {
        // Exactly one of two loads starts, depending on cardId. Any earlier task of the same kind
        // is cancelled first, and the loading dialog is shown before the task runs.
        if (TextUtils.isEmpty(cardId)) {
            if (loadCardTask != null) {
                loadCardTask.cancel(true);
            }
            loadCardTask = null;
            //获取名片信息
            loadingHelper.show();
            loadCardTask = new NameCardLoadTask(CultureNameCardFragment.this);
            loadCardTask.execute();
        } else {
            if (loadDetailTask != null) {
                loadDetailTask.cancel(true);
            }
            loadDetailTask = null;
            //查看名片网络请求
            loadingHelper.show();
            loadDetailTask = new NameCardRefreshTask(CultureNameCardFragment.this);
            loadDetailTask.execute();
        }
    }

    @Override
    public void initView() {
        setTopbarTitle(AppPrefs.getMenuIdentify(act));
        //顶栏
        if (showBack) {
            findView(R.id.common_second_topbar_iv_back).setVisibility(View.VISIBLE);
        } else {
            findView(R.id.common_second_topbar_iv_back).setVisibility(View.INVISIBLE);
        }
        initializeWidget();
        loadingHelper = new LoadingDialog(act);
        dataManager = DataRepository.getInstance(act);
        // Edit mode only: load departments, fill the form from stored prefs, then attach the
        // submit, department and text listeners.
        if (TextUtils.isEmpty(cardId)) {
            //1、获取名片部门
            if (fetchTask != null) {
                fetchTask.cancel(true);
            }
            fetchTask = null;
            fetchTask = new NameCardInfoTask(CultureNameCardFragment.this);
            fetchTask.execute();
            //2、初始化名片信息
            fillForm(AppPrefs.getUserInfo(act));
            //3、提交注册按钮
            submitView.setOnClickListener(CultureNameCardFragment.this);
            //4、部门按钮
            departmentView.setOnClickListener(CultureNameCardFragment.this);
            nameChineseEdit.addTextChangedListener(CultureNameCardFragment.this);
            titleEdit.addTextChangedListener(CultureNameCardFragment.this);
            phoneEdit.addTextChangedListener(CultureNameCardFragment.this);
            telEdit.addTextChangedListener(CultureNameCardFragment.this);
            emailEdit.addTextChangedListener(CultureNameCardFragment.this);
        } else {
            // View mode: every field is locked, hints are set to a single space so no placeholder
            // text shows, and the submit button is removed.
            nameChineseEdit.setEnabled(false);
            titleEdit.setEnabled(false);
            nameEnglishEdit.setEnabled(false);
            phoneEdit.setEnabled(false);
            telEdit.setEnabled(false);
            emailEdit.setEnabled(false);
            nameChineseEdit.setHint(" ");
            titleEdit.setHint(" ");
            nameEnglishEdit.setHint(" ");
            phoneEdit.setHint(" ");
            telEdit.setHint(" ");
            emailEdit.setHint(" ");
            submitView.setVisibility(View.GONE);
        }
    }

    private void initializeWidget() {
        nameChineseEdit = (EditText) findView(R.id.culture_fragment_name_card_et_name_chinese);
        titleEdit = (EditText) findView(R.id.culture_fragment_name_card_et_title);
        nameEnglishEdit = (EditText) findView(R.id.culture_fragment_name_card_et_name_english);
        phoneEdit = (EditText) findView(R.id.culture_fragment_name_card_et_phone);
        telEdit = (EditText) findView(R.id.culture_fragment_name_card_et_tel);
        emailEdit = (EditText) findView(R.id.culture_fragment_name_card_et_email);
        submitView = (MyNormalTextView) findView(R.id.culture_fragment_name_card_tv_submit);
        submitView.setBackgroundColor(AppUtils.getThemeColor(act));
        departmentView = (MyNormalTextView) findView(R.id.culture_fragment_name_card_tv_department);
        callPhoneIcon = (ImageView) findView(R.id.img_call);
        callTelIcon = (ImageView) findView(R.id.img_call_tel);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.culture_fragment_name_card_tv_submit:
                // Fields are checked in this order: name, department, title, mobile. Only the
                // first empty one is reported. English name, landline and email are optional.
                final String departmentName = departmentView.getText().toString();
                String nameChinese = nameChineseEdit.getText().toString();
                String title = titleEdit.getText().toString();
                String nameEnglish = nameEnglishEdit.getText().toString();
                String phone = phoneEdit.getText().toString();
                String tel = telEdit.getText().toString();
                String email = emailEdit.getText().toString();
                //姓名不为空
                if (TextUtils.isEmpty(nameChinese)) {
                    AppUtils.showToastByResId(act, R.string.tip_company_card_name);
                    return;
                }
                //部门不为空
                if (TextUtils.isEmpty(departmentName)) {
                    AppUtils.showToastByResId(act, R.string.tip_company_card_bumen);
                    return;
                }
                //职位不为空
                if (TextUtils.isEmpty(title)) {
                    AppUtils.showToastByResId(act, R.string.tip_company_card_zhiwei);
                    return;
                }
                //电话不为空
                if (TextUtils.isEmpty(phone)) {
                    AppUtils.showToastByResId(act, R.string.tip_company_card_phone);
                    return;
                }
                // A new submit cancels any earlier one still running.
                if (submitTask != null) {
                    submitTask.cancel(true);
                }
                submitTask = null;
                loadingHelper.show();
                // The arguments go in as name, title, English name, landline, email, mobile. The
                // task receives them in that order.
                submitTask = new NameCardSubmitTask(CultureNameCardFragment.this, nameChinese, title
                        , nameEnglish, tel, email, phone);
                submitTask.execute();
                break;
            case R.id.culture_fragment_name_card_tv_department:
                // Until departmentData is loaded, a toast is shown instead of the picker.
                if (departmentData == null) {
                    AppUtils.showToast(act, act.getResources().getString(R.string.no_contact_data));
                    return;
                }
                // The popup is built once from departmentData on the first click and reused on
                // every later click.
                if (departmentPicker == null) {
                    departmentPicker = new DepartmentPopup(act, departmentData
                            , CultureNameCardFragment.this);
                }
                departmentPicker.show();
                break;
            default:
                break;
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Forwarding lets PermissionManager finish the CALL_PHONE request started in callPhone.
        PermissionManager.getInstance().notifyPermissionsChange(permissions, grantResults);
    }
}
