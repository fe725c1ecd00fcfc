// Stand-in for FlycoDialog 1.3.x (com.flyco.dialog), written from this app's callers.
package com.flyco.dialog.listener;

/** A tap on one of an alert dialog's buttons. */
public interface OnBtnClickL {
    void onBtnClick();
}
