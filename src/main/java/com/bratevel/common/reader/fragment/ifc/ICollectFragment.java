/*
 * Callback to open a magazine's detail from the collect list.
 */
package com.bratevel.common.reader.fragment.ifc;

public interface ICollectFragment extends IBaseNewFragmnet {
    void clickMagzineDetail(String magid);
}
