/*
 * Callback for a page load: onLoadStart before the work, then onLoadResult with the loaded data,
 * or onLoadCancel.
 */
package com.bratevel.common.reader.loader;

import com.bratevel.common.bean.SubjectInfo;

public interface PageLoadCallback
{
    
    void onLoadResult(SubjectInfo data);
    
    void onLoadCancel();
    
    void onLoadStart();
    
}
