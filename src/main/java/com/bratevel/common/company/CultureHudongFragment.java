/*
 * Shows a profile header above a pull-to-refresh list of posts, and lets the user add new posts or
 * delete entries. loadData runs CultureHudongLoadTask for the first page or the next one.
 * refreshData takes a loaded bean, stores it and redraws the adapter. A pull refresh also starts
 * CultureHudongNewCountTask, but only when ownerId is null. ownerId decides whose avatar and name
 * the header shows and whether the add button stays. Each of the two task fields holds at most one
 * running task, because every start cancels the previous one, and both are cancelled when the view
 * is destroyed.
 */
package com.bratevel.common.company;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.bratevel.common.account.DataRepository;
import com.bratevel.common.bean.ArticleBean2;
import com.bratevel.common.bean.ArticleSummaryBean;
import com.bratevel.common.bean.MagazineBean;
import com.bratevel.common.bean.UserInfo;
import com.bratevel.common.company.view.TextActionListener;
import com.bratevel.common.log.LogUtil;
import com.bratevel.common.reader.fragment.BaseNewFragment;
import com.bratevel.common.reader.fragment.callback.CollapseCallback;
import com.bratevel.common.util.ActivityNavigator;
import com.bratevel.common.util.AppPrefs;
import com.bratevel.common.util.AppState;
import com.bratevel.common.util.AppUtils;
import com.bratevel.common.util.PermissionDialog;
import com.bratevel.common.view.CircleImageView;
import com.bratevel.common.view.MyNormalTextView;
import com.bratevel.common.view.XListViewAddBanner;
import com.bratevel.imagefacade.ImageLoaderFacade;
import com.bratevel.media.popup.ActionMenu;
import com.bratevel.mobileforzhydnew.reader.R;
import com.bratevel.xlistview.view.XListView;
import com.bratevel.xlistview.view.XListViewListener;
import com.runtime.permission.PermissionManager;

import java.util.ArrayList;

public class CultureHudongFragment extends BaseNewFragment implements TextActionListener, XListViewListener {
    /**
     * Current page load. loadData cancels it before starting a new one, so two page responses
     * never overlap.
     */
    private AsyncTask loadTask;
    /**
     * Count-of-new-items task. It is started only from onRefresh, and only when ownerId is null.
     */
    private AsyncTask refreshTask;
    private ActionMenu mediaHelper;
    MyNormalTextView tvNoDataTip;
    MyNormalTextView tvNew;
    XListViewAddBanner listView;
    private CultureHudongAdapter adapter;
    ArticleSummaryBean listBean;
    DataRepository dataManager;
    /**
     * Filled in initView from the reading mode: night colors when AppPrefs.isReadModel is true,
     * day colors otherwise.
     */
    int textDarkColor = 0, textNormalColor = 0, lineColor = 0, headerBgColor = 0;
    private int textLightColor = 0, bgColor = 0;
    /**
     * Last bean passed to refreshData. onLoadMore reads its nextUrl and removeItem edits its
     * items. It is set to null in onDetach.
     */
    ArticleSummaryBean hudongBean;
    int picWidth;
    /**
     * Null means the header shows the logged-in user and the add button stays. Any other value
     * hides the add button and is compared with the logged-in account id.
     */
    String ownerId;
    String title;
    ImageView addButton;
    View headerView;
    LayoutInflater inflater;

    /**
     * loadType 0 reloads the first page (publishTime null), and loadType 1 fetches the page at
     * publishTime. showProgress is true only for the initial load from initData.
     */
    private void loadData(int loadType, boolean showProgress, String publishTime) {
        cancelLoad();
        loadTask = new CultureHudongLoadTask(CultureHudongFragment.this, loadType, publishTime, showProgress);
        loadTask.execute();
    }

    //设置头部信息
    void setHeaderInfo(ArticleSummaryBean bean) {
        // The background keeps a fixed ratio of screen width to height. For example, 1080 px wide
        // gives 1080 / 2.2857144 = 472.5, stored as 472 px.
        ImageView bgView = (ImageView) headerView.findViewById(R.id.head_hudong_list_iv_bg);
        float width = getResources().getDisplayMetrics().widthPixels;
        float height = width / 2.2857144F;
        bgView.setLayoutParams(new RelativeLayout.LayoutParams((int) width, (int) height));
        CircleImageView photoView = (CircleImageView) headerView.findViewById(R.id.head_hudong_list_iv_photo);
        RelativeLayout.LayoutParams photoParams = (RelativeLayout.LayoutParams) photoView.getLayoutParams();
        // The avatar top sits a fixed dimension above the bottom edge of the background, so it
        // overlaps that edge. For example, a height of 472 and a dimen of 60 gives a margin of
        // 412.
        photoParams.topMargin = (int) (height
                - getResources().getDimensionPixelSize(R.dimen.hudong_photo_margin_sub_value));
        photoView.setLayoutParams(photoParams);
        MyNormalTextView nameView = (MyNormalTextView) headerView.findViewById(R.id.head_hudong_list_tv_name);
        RelativeLayout.LayoutParams nameParams = (RelativeLayout.LayoutParams) nameView.getLayoutParams();
        // The name uses the same offset as the avatar plus 20 px, so it starts just below the
        // avatar's top edge.
        nameParams.topMargin = (int) (height
                - getResources().getDimensionPixelSize(R.dimen.hudong_photo_margin_sub_value) + 20.0F);
        nameView.setLayoutParams(nameParams);
        UserInfo userInfo = AppPrefs.getUserInfo(act);
        String bgUrl = AppPrefs.getCompanyImage(act);
        // When the company image URL is empty the background is left as the layout sets it.
        if (!TextUtils.isEmpty(bgUrl)) {
            ImageLoaderFacade.displayImageWithDefault(bgView, bgUrl, R.drawable.bg_twenty_pencent_black);
        }
        // Three cases follow. Another user's feed shows bean.user. The user's own feed, whether
        // reached by ownerId or with ownerId null, shows the stored UserInfo. Each case gets its
        // own click listener.
        if (ownerId != null) {
            addButton.setVisibility(View.GONE);
            if (!ownerId.equals(userInfo.accountId)) {
                // When bean.user is null, the avatar and name keep whatever they showed before.
                if (bean.user != null) {
                    ImageLoaderFacade.displayImageWithDefault(photoView, bean.user.avatar, R.drawable.ic_default_user_photo);
                    nameView.setText(bean.user.nickname);
                }
                photoView.setOnClickListener(new OtherUserPhotoClickListener(CultureHudongFragment.this));
            } else {
                ImageLoaderFacade.displayImageWithDefault(photoView, userInfo.avatar, R.drawable.ic_default_user_photo);
                nameView.setText(userInfo.realname);
                photoView.setOnClickListener(new OwnerPhotoClickListener(CultureHudongFragment.this));
            }
        } else {
            ImageLoaderFacade.displayImageWithDefault(photoView, userInfo.avatar, R.drawable.ic_default_user_photo);
            nameView.setText(userInfo.realname);
            photoView.setOnClickListener(new UserPhotoClickListener(CultureHudongFragment.this, userInfo));
        }
        // headerBgColor replaces the bgColor that initView set on the header.
        headerView.setBackgroundColor(headerBgColor);
    }

    //提示框
    void showTipDialog(String message) {
        PermissionDialog.showPermissionDialog(act, message, "", new CultureHudongStorageCallback(CultureHudongFragment.this));
    }

    /**
     * Linear scan of listBean.items that casts each item to ArticleBean2 and returns the first
     * index whose id matches. It returns -1 for a null id, a null bean or list, or no match. If
     * ids repeat, only the first one is found.
     */
    private int indexOfItem(String itemId) {
        if (itemId == null || listBean == null || listBean.items == null) {
            return -1;
        }
        for(int i=0;i<listBean.items.size();i++) {
            if (itemId.equals(((ArticleBean2) listBean.items.get(i)).id)) {
                return i;
            }
        }
        return -1;
    }

    /**
     * cancel(true) may interrupt a running task. The field is then cleared so later checks see no
     * active task.
     */
    private void cancelLoad() {
        if (loadTask != null) {
            loadTask.cancel(true);
        }
        loadTask = null;
    }

    private void cancelRefresh() {
        if (refreshTask != null) {
            refreshTask.cancel(true);
        }
        refreshTask = null;
    }

    //点击添加
    public final void onAddClick() {
        // When target is 1, posting needs a real name in prefs. Without one, a toast is shown and
        // the host is collapsed through iset, if it is set.
        if (target == 1) {
            if (TextUtils.isEmpty(AppPrefs.getRealname(act))) {
                AppUtils.showToastByResId(act, R.string.tip_add_company_card_info);
                if (iset != null) {
                    ((CollapseCallback) iset).onCollapse();
                }
            } else {
                mediaHelper.show();
            }
        } else {
            // Otherwise, posting needs a stored user name. A null name shows a login tip and opens
            // the second fragment with code 10 instead of the menu.
            if (AppPrefs.getUserName(act) == null) {
                AppUtils.showToastByResId(act, R.string.tip_must_login);
                ActivityNavigator.openSecondFragment(act, null, null, 10, true);
            } else {
                mediaHelper.show();
            }
        }
    }

    /**
     * A null bean is ignored. Pull-to-load is switched off again after every delivery.
     */
    public final void refreshData(ArticleSummaryBean hudongBean) {
        if (hudongBean != null) {
            this.hudongBean = hudongBean;
            adapter.fragment.listBean = hudongBean;
            adapter.notifyDataSetChanged();
            listView.setPullLoadEnable(false);
        }
    }

    //ListView刷新接口回调
    @Override
    public final void onRefresh(XListView view) {
        // A pull refresh reloads the first page without a progress dialog.
        loadData(0, false, null);
        //获取是否有新数据
        if(ownerId == null){
            cancelRefresh();
            refreshTask = new CultureHudongNewCountTask(CultureHudongFragment.this);
            refreshTask.execute();
        }
    }

    //ListView加载接口回调
    @Override
    public final void onLoadMore(XListView view) {
        // Paging uses the next-page address of the current bean, so hudongBean must already hold a
        // loaded result.
        loadData(1, false, hudongBean.nextUrl);
    }

    /**
     * The entry is always removed from the local list. When viewing an owner's feed, an intent
     * with action "delete" and extra "id" is also broadcast for any registered receiver.
     */
    @Override
    public final void onSelected(String shareIntro) {
        removeItem(shareIntro);
        if(ownerId != null){
            Intent intent = new Intent();
            intent.setAction("delete");
            intent.putExtra("id", shareIntro);
            act.sendBroadcast(intent);
        }
    }

    //点击删除
    public final void removeItem(String shareIntro) {
        // Removes only the first item whose id matches, then stops, so the loop never steps over a
        // shifted index. shareIntro must not be null because equals is called on it. The adapter
        // is redrawn even when nothing matched.
        if (hudongBean != null && hudongBean.items != null) {
            for(int i=0; i<hudongBean.items.size(); i++) {
                if(shareIntro.equals(((ArticleBean2) hudongBean.items.get(i)).id)) {
                    hudongBean.items.remove(i);
                    break;
                }
            }
            adapter.notifyDataSetChanged();
        }
    }

    @Override
    public final void onCancel() {
        adapter.notifyDataSetChanged();
    }

    /**
     * Must be called before initView, which sets the top bar title, and before setHeaderInfo,
     * which reads ownerId.
     */
    public final void setUserInfo(String title, String ownerId) {
        this.title = title;
        this.ownerId = ownerId;
    }

    @Override
    public void changeNight() {
        // Only the root background changes right away. Item colors come from the adapter redraw
        // below.
        View root=findView(R.id.content_layout);
        if(root!=null){
            if (AppPrefs.isReadModel(getActivity())) {
                root.setBackgroundColor(getResources().getColor(R.color.read_night_bg_black));
            } else {
                root.setBackgroundColor(getResources().getColor(R.color.white));
            }
        }
        adapter.notifyDataSetChanged();
        if(iset!=null){
            iset.onDetach();
        }
    }

    @Override
    public View getView(LayoutInflater inflater) {
        // The header is inflated separately and kept in headerView, because initView adds it to
        // the list and setHeaderInfo reads its children.
        this.inflater = inflater;
        headerView = inflater.inflate(R.layout.head_hudong_list, null);
        return inflater.inflate(R.layout.culture_fragment_hudong, null);
    }

    @Override
    public void initData() {
        // First load: page 0, with a progress dialog.
        loadData(0, true, null);
    }

    @Override
    public void initView() {
        listView = (XListViewAddBanner) findView(R.id.fg_xlistview);
        adapter = new CultureHudongAdapter(CultureHudongFragment.this);
        listView.setAdapter(adapter);
        listView.setXListViewListener(CultureHudongFragment.this);
        listView.addHeaderView(headerView);
        // Pull-to-load starts disabled.
        listView.setPullLoadEnable(false);
        // picWidth is AppState.currentPage minus a fixed dimension, truncated to int.
        picWidth = (int) (AppState.currentPage - getResources().getDimension(
                R.dimen.sub_pic_width_hudong_list));
        // A null title becomes "", so setTopbarTitle never receives null.
        if (title == null) {
            title = "";
        }
        setTopbarTitle(title);
        // This menu is what onAddClick shows once its login or name checks pass.
        mediaHelper = new ActionMenu(act, new CultureHudongMediaCallback(CultureHudongFragment.this));
        addButton = (ImageView) findView(R.id.common_second_topbar_iv_right);
        addButton.setVisibility(View.VISIBLE);
        addButton.setImageResource(R.drawable.ic_add_hudong);
        addButton.setOnClickListener(new CommentFragmentClickListener(CultureHudongFragment.this));
        tvNoDataTip = (MyNormalTextView) findView(R.id.hudong_no_data_tip_tv);
        tvNew = (MyNormalTextView) headerView.findViewById(R.id.head_hudong_list_tv_new);
        Context context = act;
        //设置分割线颜色
        if (AppPrefs.isReadModel(context)) {
            textDarkColor = context.getResources().getColor(R.color.read_night_dark_color);
            lineColor = context.getResources().getColor(R.color.read_nigh_line);
            textNormalColor = context.getResources().getColor(R.color.read_night);
            textLightColor = context.getResources().getColor(R.color.grey_light_color);
            bgColor = getResources().getColor(R.color.read_night_bg_black);
            headerBgColor = getResources().getColor(R.color.read_nigh_line);
        } else {
            textDarkColor = context.getResources().getColor(R.color.grey_dark_color);
            lineColor = context.getResources().getColor(R.color.read_day_line);
            textNormalColor = context.getResources().getColor(R.color.grey_normal_color);
            textLightColor = context.getResources().getColor(R.color.grey_light_color);
            bgColor = getResources().getColor(R.color.white);
            headerBgColor = getResources().getColor(R.color.grey_bg_light_color);
        }
        headerView.setBackgroundColor(bgColor);
    }

    /**
     * Request codes matched in onActivityResult: 40 for the comment-list screen and 100 for the
     * edit screen.
     */
    static final int REQCODE_COMMENT_LIST = 40, REQCODE_EDIT = 100;

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Results other than RESULT_OK skip both cases. The reading check further down still runs.
        if (resultCode == Activity.RESULT_OK) {
            switch (requestCode) {
                //评论列表回调
                case REQCODE_COMMENT_LIST:
                    // The returned data must carry a Serializable "bean" extra. The list item with
                    // the same id is replaced by it. If no item matches, the list is only redrawn.
                    MagazineBean bean = (MagazineBean) data.getExtras().getSerializable("bean");
                    int index = indexOfItem(bean.id);
                    if (index != -1) {
                        listBean.items.set(index, bean);
                    }
                    adapter.notifyDataSetChanged();
                    break;
                //发布回调
                case REQCODE_EDIT:
                    // AppState.lastKeyword is used as the item id and AppState.favoriteList as the
                    // new images. Both must be set for anything to happen, and both are cleared
                    // afterwards so they are applied only once.
                    if (AppState.favoriteList != null && AppState.lastKeyword != null) {
                        index = indexOfItem(AppState.lastKeyword);
                        if (index != -1) {
                            bean = (MagazineBean) listBean.items.get(index);
                            // An item with no images takes the list itself. Otherwise the new
                            // images go in front: for example, existing [a, b] plus new [x] gives
                            // [x, a, b].
                            if (bean.images == null || bean.images.size() == 0) {
                                bean.images = (ArrayList) AppState.favoriteList;
                            } else {
                                bean.images.addAll(0, AppState.favoriteList);
                            }
                            adapter.notifyDataSetChanged();
                        }
                        AppState.favoriteList = null;
                        AppState.lastKeyword = null;
                    }
                    break;
            }
        }
        //阅读完成刷新
        if (AppState.isReading) {
            onRefresh(listView);
        }
        AppState.isReading = false;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        dataManager = DataRepository.getInstance(act);
    }


    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // The refresh task is cancelled only here. onDetach cancels just the load task.
        cancelRefresh();
        cancelLoad();
        LogUtil.error("mg", "onDestroyView");
    }

    @Override
    public void onDetach() {
        super.onDetach();
        // References are cleared so the detached fragment holds no list, adapter or data.
        cancelLoad();
        listView = null;
        adapter = null;
        dataManager = null;
        hudongBean = null;
        LogUtil.error("mg", "onDetach");
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Results are forwarded to PermissionManager so the requests it started can complete.
        PermissionManager.getInstance().notifyPermissionsChange(permissions, grantResults);
    }
}
