/*
 * Callback for sending a comment from a detail comment screen.
 */
package com.bratevel.common.reader.fragment.ifc;

public interface IActDetailCommentFragment extends IBaseNewFragmnet {
    void shafaSendComment();

}
