/*
 * Callback to open the share page from personal settings.
 */
package com.bratevel.common.reader.fragment.ifc;

public interface IPersonSetFragment extends IBaseNewFragmnet {

    void clickGotoUserShareUs();
}
