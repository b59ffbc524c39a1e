/*
 * Callback for a changed count; the tasks here pass 2 from the comment tasks and 0 from the praise
 * task.
 */
package com.bratevel.common.company;

import com.bratevel.common.bean.ContentBean;

public interface CountRefreshListener {
    void refreshCount(int i, int i2, ContentBean contentBean);
}
