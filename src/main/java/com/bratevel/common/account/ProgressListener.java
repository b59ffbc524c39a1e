/*
 * Gets each poll outcome: the join flag, the prize flag and the prize text, or zeros with a
 * message or null.
 */
package com.bratevel.common.account;

public interface ProgressListener {
	public void onProgress(int vote,int finish,String content);
}
