/*
 * Root of the callback interfaces, with attach and detach events; it extends Serializable.
 */
package com.bratevel.common.reader.fragment.callback;

import java.io.Serializable;

public interface BaseCallback extends Serializable{
	public void onAttach();
	public void onDetach();
}
