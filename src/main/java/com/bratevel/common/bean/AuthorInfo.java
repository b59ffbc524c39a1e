/*
 * Plain holder of an author's numeric id, name and avatar string, with no behaviour.
 */
package com.bratevel.common.bean;

/*
 * 作者信息
 */
public final class AuthorInfo {

	public int id;
	public String name;
	public String avatar;
}
