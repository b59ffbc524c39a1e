/*
 * Callbacks from the personal centre: login, messages, night mode, circle cancel, card purchase,
 * profile edit, orders, history, collect, settings, card, shelf, company and refresh after login.
 */
package com.bratevel.common.reader.fragment.ifc;

public interface IPersonCenterFragment extends IBaseNewFragmnet{

	void clickToLogin();

	void clickGoToMyMsg();

	void openNight(boolean b);

	void cancleCircle();

	void clickGotoCardProduct();//前往打卡产品购买
	
	void clickGotoModifyInfo();
	
	void clickGotoUserBuy();//我的订单

	void clickGotoUserRecord();//浏览记录
	
	void clickGotoUserCollect();//收藏

	void clickGotoSet();//设置页面

	void clickGotoNameCard();//打卡

	void loginRefresh();

	void clickCompany();

	void clickGotoShelf();//我的书架

}
