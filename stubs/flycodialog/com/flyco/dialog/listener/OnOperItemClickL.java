// Stand-in for FlycoDialog 1.3.x (com.flyco.dialog), written from this app's callers.
package com.flyco.dialog.listener;

import android.view.View;
import android.widget.AdapterView;

/** A tap on one row of a list dialog. */
public interface OnOperItemClickL {
    void onOperItemClick(AdapterView<?> parent, View view, int position, long id);
}
