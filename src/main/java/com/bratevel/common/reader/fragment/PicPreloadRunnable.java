/*
 * Worker that makes sure each article image is on disk and then schedules it to be shown on the
 * fragment's handler. Map keys are used for the local path and the download, values are handed to
 * ShowPicRunnable as the display path. When the loop ends, stopped or not,
 * PicPreloadCompleteRunnable is posted with picCount.
 */
package com.bratevel.common.reader.fragment;

import android.text.TextUtils;

import com.bratevel.common.util.AppUtils;
import com.bratevel.imagefacade.ImageLoaderFacade;

import java.io.File;
import java.util.Iterator;
import java.util.Map;

final class PicPreloadRunnable implements Runnable {

   /**
    * Volatile so a cancel from another thread is seen by the loop; it is checked before each
    * entry, so an image already downloading still finishes.
    */
   private volatile boolean cancelled;
   private Map picMap;
   int picCount;
   final ActDetailFragment fragment;

   public PicPreloadRunnable(ActDetailFragment fragment, Map map,int picNum) {
      this.fragment = fragment;
      this.cancelled = false;
      this.picMap = map;
      this.picCount=picNum;
   }

   public final void cancel() {
      this.cancelled = true;
      Thread.interrupted();
   }

   public final void run() {
      Iterator<Map.Entry<String, String>> entryIterator = this.picMap.entrySet().iterator();

      while (entryIterator.hasNext() && !this.cancelled) {
         Map.Entry<String, String>  entry = entryIterator.next();
         long delay;
         String localPath = AppUtils.getImageFilePath(entry.getKey());
         File file = new File(localPath);
         if(file.exists()) {
            // An image already on disk is shown after 500 ms, a freshly downloaded one after 300
            // ms.
            delay = 500L;
         } else {
            // skip images that could not be downloaded
            String path = ImageLoaderFacade.downloadFileIfEnabled(entry.getKey(), localPath);
            if(!TextUtils.isEmpty(path)) {
               delay = 300L;
            }else {
               continue;
            }
         }

         final String path = entry.getValue();
         final String finalLocalPath = localPath;
         this.fragment.myHandler.postDelayed(new ShowPicRunnable(this,path,finalLocalPath), delay);
      }

     // Posted without delay, so the completion can run before show tasks whose delay has not yet
     // passed.
     this.fragment.myHandler.post(new PicPreloadCompleteRunnable(this));

   }


}
