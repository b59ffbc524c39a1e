package com.bratevel.common.reader.main.fragment;

/**
 * Set on the magazine tab host from outside and kept there.
 */
public interface CategoryListener {
}
