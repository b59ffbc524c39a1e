package com.bratevel.common.reader.fragment.callback;

/**
 * 阅读页回调: the culture menu opens its modules by title, the magazine detail page opens the
 * contents and the other issues of a magazine.
 */
public interface ReaderCallback extends BaseCallback {
	public void openAction(String title);// 活动
	public void openAnnouncement(String title);// 公告
	public void openCycle(String title);// 圈子
	public void openHistory(String title);// 发展历程
	public void openPhotoWall(String title);// 照片墙
	public void openModule(boolean special, String title);// 专题圈子
	public void openQuestionnaire(String title);// 问卷
	public void showJxArticles(String magId, String title, String brandId);// 精选目录
	public void showOtherPeriods(String title, String brandId);// 往期
	public void showCardInput();// 企业卡输入
}
