/*
 * Base callback contract for fragment hosts: night-mode change and back click, made Serializable.
 */
package com.bratevel.common.reader.fragment.ifc;

import java.io.Serializable;

public interface IBaseNewFragmnet extends Serializable{
    long serialVersionUID = 4336230560942025640L;

    public void onChangeNight();
    public void onClickBack();
}
