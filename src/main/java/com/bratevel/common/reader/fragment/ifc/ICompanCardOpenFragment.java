/*
 * Callback that reports a company card was opened successfully.
 */
package com.bratevel.common.reader.fragment.ifc;

public interface ICompanCardOpenFragment extends IBaseNewFragmnet {
  public void openCardSuccess();
}
