/*
 * Shows a popup of extra options for the wrong-question book: an auto-delete switch stored under
 * the "autoDel" preference key, and a clear-all entry. Clear-all cancels the popup and asks for
 * confirmation in a MaterialDialog. On confirm, it asks MineErrorQuestionsController to remove
 * every entry and passes this popup as the callback. On success, ErrorsQuestionRemoveEvent(true)
 * is posted on the default EventBus, and the other callback methods do nothing.
 */
package com.zaltavan.ssydt.dialog;

import android.content.Context;
import android.graphics.Color;
import android.view.View;
import android.widget.CheckBox;
import android.widget.LinearLayout;

import com.common.utils.SPUtil;
import com.flyco.animation.BounceEnter.BounceEnter;
import com.flyco.dialog.widget.MaterialDialog;
import com.flyco.dialog.widget.popup.base.BasePopup;
import com.zaltavan.ssydt.R;
import com.zaltavan.ssydt.app.mine.controller.MineErrorQuestionsController;
import com.zaltavan.ssydt.app.mine.controller.callback.MineErrorsCallBack;
import com.zaltavan.ssydt.app.mine.model.ErrorsQuestionEntity;
import com.zaltavan.ssydt.app.mine.model.MineErrorsEntity;
import com.zaltavan.ssydt.event.ErrorsQuestionRemoveEvent;
import com.jakewharton.rxbinding.widget.RxCompoundButton;

import java.util.List;

import org.greenrobot.eventbus.EventBus;

/**
 * 错题本更多选项
 */
public class ErrorsMoreDialog extends BasePopup implements MineErrorsCallBack {
    private CheckBox cb_exam_switcher_autoDel;
    private LinearLayout ll_errors_delAll;
    /**
     * One controller per popup, and it is given this popup as its callback, so
     * removeAllErrorsQuestionsSuccess can run after the popup has already been cancelled.
     */
    private final MineErrorQuestionsController mMineErrorQuestionsController = new MineErrorQuestionsController();
    public ErrorsMoreDialog(Context context) {
        super(context);
    }

    @Override
    public View onCreatePopupView() {
        View inflate = View.inflate(getContext(), R.layout.dialog_exam_errors, null);
        cb_exam_switcher_autoDel = inflate.findViewById(R.id.cb_exam_switcher_autoDel);
        ll_errors_delAll = inflate.findViewById(R.id.ll_errors_delAll);
        return inflate;
    }

    @Override
    public void setUiBeforShow() {
        // The switch starts from the stored value, which is false when the key has never been
        // written.
        boolean autoDel = (boolean) SPUtil.get(mContext, "autoDel", false);
        cb_exam_switcher_autoDel.setChecked(autoDel);
        ll_errors_delAll.setOnClickListener(view -> {
            //清空错题本
            cancel();
            MaterialDialog mMaterialDialog = new MaterialDialog(mContext);
            mMaterialDialog
                    .titleTextColor(Color.parseColor("#33a9e5"))
                    .content("清空后无法恢复，是否确认清空？")
                    .btnText("取消", "确定")
                    .showAnim(new BounceEnter())
                    .show();

            // The left button (取消) only dismisses. The right button (确定) starts the removal and
            // dismisses right away without waiting for the result.
            mMaterialDialog.setOnBtnClickL(mMaterialDialog::superDismiss, () -> {
                mMineErrorQuestionsController.removeAllErrorQuestion(this);
                mMaterialDialog.superDismiss();
            });

        });
        // RxBinding's checkedChanges emits the current state on subscribe as well as on each
        // change, so "autoDel" is written once when the popup is shown.
        RxCompoundButton.checkedChanges(cb_exam_switcher_autoDel)
                .subscribe(aBoolean -> {
                    // Both branches store the emitted state itself under "autoDel".
                    if (aBoolean) {
                        SPUtil.put(mContext, "autoDel", true);
                    } else {
                        SPUtil.put(mContext, "autoDel", false);

                    }
                });
    }

    /**
     * The loading, message, error and list callbacks are empty, because this popup only reacts to
     * the remove-all success.
     */
    @Override
    public void cancelLoadingDialog() {

    }

    @Override
    public void getUserErrorsQuestionsSuccess(ErrorsQuestionEntity errorsQuestionEntity) {

    }

    /**
     * Posts true so that subscribers to ErrorsQuestionRemoveEvent learn the book was emptied.
     */
    @Override
    public void removeAllErrorsQuestionsSuccess() {
        EventBus.getDefault().post(new ErrorsQuestionRemoveEvent(true));
    }

    @Override
    public void getUserErrorsQuestionListFailed() {

    }

    @Override
    public void getUserErrorsQuestionListSuccess(List<MineErrorsEntity> mineErrorsEntityList) {

    }

    @Override
    public void showMsg(String msg) {

    }

    @Override
    public void showError() {

    }

    @Override
    public void hideError() {

    }

    @Override
    public void showLoadingDialog() {

    }

}
