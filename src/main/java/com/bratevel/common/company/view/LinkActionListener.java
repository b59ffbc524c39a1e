package com.bratevel.common.company.view;

/**
 * onReply is for taps on the comment body, and onLinkClick is for taps on a name link.
 */
public abstract interface LinkActionListener {

	/**
	 * 点击回复
	 * 
	 * @param userId
	 *            回复那个用户
	 * @param replyId
	 *            评论id
	 * @param userName
	 *            用户名称
	 */
	public abstract void onReply(String userId, String replyId, String userName);

	/**
	 * 点击用户
	 * 
	 * @param userId
	 *            用户id
	 * @param userName
	 *            用户名称
	 */
	public abstract void onLinkClick(String userId, String userName);

}
