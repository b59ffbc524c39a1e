/*
 * Callback from the company-card views; CommitRegisterTask calls onCardUsed after a successful
 * commit.
 */
package com.bratevel.common.view;

public interface CardActionCallback {

    void onCardUsed();

    void onCardCancel();
}
