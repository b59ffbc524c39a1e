/*
 * Receives per-file progress percentages, each uploaded file's URL, and the batch's final URL
 * list.
 */
package com.bratevel.common.upload;

import java.util.List;

public abstract interface UploadCallback
{
  public abstract void onAllUploaded(List<String> urls);

  public abstract void onFileUploaded(String localPath, String url);

  public abstract void onProgress(String localPath, int progress);
}
