/*
 * Callback with nine per-item file operations, each taking only the item's title string, such as
 * open, rename, delete and export.
 */
package com.bratevel.common.reader.fragment.callback;

public interface FileActionCallback extends BaseCallback {
	public void onOpen(String title);
	public void onRename(String title);
	public void onCopy(String title);
	public void onMove(String title);
	public void onDelete(String title);
	public void onShare(String title);
	public void onTag(String title);
	public void onExport(String title);
	public void onPrint(String title);
}
