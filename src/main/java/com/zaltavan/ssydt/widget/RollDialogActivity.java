/*
 * Shows a full-width picker screen anchored to the bottom that lists strings handed in by launch
 * and reports the chosen entry through EventBus. launch packs the list into the intent, and
 * onCreate sizes the window and loads the list into the CPView. The confirm button posts a
 * RollDialogEvent with the selected index and value before closing, while cancel closes without
 * posting.
 */
package com.zaltavan.ssydt.widget;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.common.widget.CPView;
import com.zaltavan.ssydt.R;
import com.zaltavan.ssydt.event.RollDialogEvent;

import java.util.ArrayList;

import org.greenrobot.eventbus.EventBus;

public class RollDialogActivity extends Activity {
    @BindView(R.id.cp_view)
    CPView cpView;

    /**
     * The extra key must match the one onCreate reads back.
     */
    public static void launch(Activity activity, ArrayList<String> items) {
        Intent intent = new Intent(activity, RollDialogActivity.class);
        intent.putStringArrayListExtra("list_111", items);
        activity.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Window layout and the enter transition are set before super.onCreate and before any
        // content is inflated.
        initAnim();
        super.onCreate(savedInstanceState);
        View view = View.inflate(this, R.layout.activity_roll_dialog, null);
        // Binding runs on the freshly inflated tree, so cp_view and both buttons are found there
        // before it becomes the content view.
        ButterKnife.bind(this, view);
        this.setContentView(view);

        Bundle extras = getIntent().getExtras();
        ArrayList<String> allTheSamePlaces = extras.getStringArrayList("list_111");
        // A null or empty list leaves the CPView with whatever items it already had.
        if (allTheSamePlaces != null && allTheSamePlaces.size() > 0) {
            cpView.setItems(allTheSamePlaces);
        }
    }

    private void initAnim() {
        Window win = getWindow();
        win.getDecorView().setPadding(0, 0, 0, 0);
        WindowManager.LayoutParams lp = win.getAttributes();
        lp.width = WindowManager.LayoutParams.MATCH_PARENT;
        lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
        lp.gravity = Gravity.BOTTOM;
        win.setAttributes(lp);
        overridePendingTransition(R.anim.push_bottom_in, R.anim.push_bottom_out);
    }

    @OnClick({R.id.tv_cancel, R.id.tv_confirm})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_cancel:
                finish();
                break;
            case R.id.tv_confirm:
                // The index and value are read at click time from the CPView's current selection.
                EventBus.getDefault().post(new RollDialogEvent(cpView.getSeletedIndex(), cpView.getValue()));
                finish();
                break;
        }
    }
}
