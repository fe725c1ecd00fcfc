/*
 * Shows a sheet anchored to the bottom of the screen that works in one of two modes, chosen by the
 * extra passed at launch: editing a nickname, or choosing between camera and album. Results leave
 * through EventBus rather than an activity result. A valid nickname is posted as a plain String
 * and a photo choice as a RollDialogEvent, and the sheet then finishes. ButterKnife binds the
 * views and routes every button to onClick.
 */
package com.zaltavan.ssydt.app.mine.view.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.common.utils.ToastUtil;
import com.zaltavan.ssydt.R;
import com.zaltavan.ssydt.event.RollDialogEvent;

import org.greenrobot.eventbus.EventBus;

/**
 * desc   : 更改用户信息页
 */
public class MineChangeUserNameActivity extends Activity {

    private static final String USERNAME = "username";
    /**
     * Sentinel for the username extra; receiving it selects photo mode instead of nickname
     * editing.
     */
    private static final String JCP_DEFAULT = "jcp_default1234";
    @BindView(R.id.et_mine_username)
    EditText etMineUsername;
    @BindView(R.id.iv_mine_clear)
    ImageView ivMineClear;
    @BindView(R.id.ll_change_name)
    LinearLayout llChangeName;
    @BindView(R.id.ll_photo)
    LinearLayout llPhoto;
    @BindView(R.id.tv_num)
    TextView tvNum;

    private String mUsername;

    public static void launch(Activity activity, String username) {
        Intent intent = new Intent(activity, MineChangeUserNameActivity.class);
        intent.putExtra(USERNAME, username);
        activity.startActivity(intent);
    }

    /**
     * Launches in photo mode by passing the sentinel as the username.
     */
    public static void launch(Activity activity) {
        Intent intent = new Intent(activity, MineChangeUserNameActivity.class);
        intent.putExtra(USERNAME, JCP_DEFAULT);
        activity.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Sets full width, bottom gravity and the slide transition before super.onCreate and
        // before any content is set.
        initAnim();
        super.onCreate(savedInstanceState);
        View view = View.inflate(this, R.layout.activity_mine_changeusername, null);
        ButterKnife.bind(this, view);
        setContentView(view);
        mUsername = getIntent().getStringExtra(USERNAME);
        // The extra must be present, because equals is called on it directly, so the screen
        // expects to be started through one of the launch methods.
        if (mUsername.equals(JCP_DEFAULT)) {
            initPhoto();
        } else {
            initChangeName();
        }
    }

    private void initChangeName() {
        llChangeName.setVisibility(View.VISIBLE);
        if (!TextUtils.isEmpty(mUsername)) {
            etMineUsername.setText(mUsername);
            // The counter shows the raw length out of 12, e.g. "Tom" gives 3/12, and the watcher
            // below keeps it current on every edit.
            tvNum.setText(mUsername.length() + "/12");
        }
        etMineUsername.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Counts the untrimmed text, so spaces add to the counter even though
                // changeUsername trims before checking.
                tvNum.setText(etMineUsername.getText().toString().length() + "/12");
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
    }

    private void initPhoto() {
        llPhoto.setVisibility(View.VISIBLE);
    }

    private void initAnim() {
        Window window = getWindow();
        window.getDecorView().setPadding(0, 0, 0, 0);
        WindowManager.LayoutParams attributes = window.getAttributes();
        attributes.width = WindowManager.LayoutParams.MATCH_PARENT;
        attributes.height = WindowManager.LayoutParams.WRAP_CONTENT;
        attributes.gravity = Gravity.BOTTOM;
        window.setAttributes(attributes);
        overridePendingTransition(R.anim.push_bottom_in, R.anim.push_bottom_out);
    }


    /**
     * Checks the trimmed text. Empty text gives one toast and lengths outside 2 to 12 give
     * another; e.g. " a " trims to "a", length 1, and is rejected. Only a valid name is posted,
     * and only then does the sheet close.
     */
    private void changeUsername() {
        mUsername = etMineUsername.getText().toString().trim();
        if (!TextUtils.isEmpty(mUsername)) {
            if (mUsername.length() < 2 || mUsername.length() > 12) {
                ToastUtil.showShortToast(this, "昵称仅支持2-12个字符哦~");
            } else {
                // Posted as a bare String, so subscribers on the default bus receive it by the
                // type String.
                EventBus.getDefault().post(mUsername);
                finish();
            }
        } else {
            ToastUtil.showShortToast(this, "昵称不能为空哦~");
        }
    }

    private void clearUserName() {
        etMineUsername.setText("");
    }


    @OnClick({R.id.iv_header_back, R.id.iv_mine_clear, R.id.tv_header_confirm, R.id.tv_for_album, R.id.tv_for_photo})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_header_back:
                finish();
                break;
            case R.id.iv_mine_clear:
                clearUserName();
                break;
            case R.id.tv_header_confirm:
                changeUsername();
                break;
            case R.id.tv_for_photo:
                // The camera and album buttons each post a RollDialogEvent and close the sheet:
                // code 1 for tv_for_photo and code 2 for tv_for_album.
                EventBus.getDefault().post(new RollDialogEvent(1, null));
                finish();
                break;
            case R.id.tv_for_album:
                EventBus.getDefault().post(new RollDialogEvent(2, null));
                finish();
                break;
            default:
                break;
        }
    }

}
