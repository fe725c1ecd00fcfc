/*
 * Notification trampoline: reads the MessagesBean extra that NotificationUtil put into the intent
 * and stores a copy of it as a read message for the current login. It then opens the screen chosen
 * by the message's target type code and finishes. If the intent lacks that extra, nothing is
 * routed and the activity is not finished.
 */
package com.zaltavan.ssydt;

import android.content.Intent;
import android.os.Bundle;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;

import com.common.http.URLHelper;
import com.common.parse.GsonManager;
import com.common.utils.ToastUtil;
import com.zaltavan.ssydt.app.exam.view.activity.ExamLDJHActivity;
import com.zaltavan.ssydt.app.mine.view.activity.MineMyCoinActivity;
import com.zaltavan.ssydt.app.mine.view.activity.MineMyVipActivity;
import com.zaltavan.ssydt.app.mine.view.activity.ReplyFeedBackActivity;
import com.zaltavan.ssydt.app.news.view.NewsCommentDetailActivity;
import com.zaltavan.ssydt.app.news.view.NewsContentActivity;
import com.zaltavan.ssydt.app.news.view.NewsExamActivity;
import com.zaltavan.ssydt.app.pk.view.activity.PkYmdxActivity;
import com.zaltavan.ssydt.app.pk.view.activity.PkYzddActivity;
import com.zaltavan.ssydt.app.push.model.MsgEntity;
import com.zaltavan.ssydt.app.push.model.MsgVoEntity;
import com.zaltavan.ssydt.app.questions.view.activity.QuestionsExamActivity;
import com.zaltavan.ssydt.base.BaseWebActivity;
import com.zaltavan.ssydt.utils.NotificationUtil;

import java.util.regex.Pattern;

import cyvelor.sirdc.com.xclibrary.course.mvp.ui.activity.SLCourseActivity;

public class PushActivity extends AppCompatActivity {


    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getMessage();
    }

    private void getMessage() {
        Intent intent = getIntent();

        if (intent.hasExtra(NotificationUtil.PUSHMESSAGEID)) {
            // The cast assumes the extra under PUSHMESSAGEID is a MessagesBean;
            // getSerializableExtra returns it only as a Serializable.
            MsgEntity.MessagesBean pushMessage = (MsgEntity.MessagesBean) intent.getSerializableExtra(NotificationUtil.PUSHMESSAGEID);
            toActivity(pushMessage);


        }

    }

    /**
     * A null target type finishes at once without saving. Otherwise the bean is converted to
     * MsgVoEntity by serializing it to JSON and parsing that back, so fields with matching names
     * carry over. The copy is then marked read, tagged with the login id and saved before routing.
     */
    public void toActivity(MsgEntity.MessagesBean msg) {
        String type = msg.getTargetType();
        if (type == null) {
            finish();
            return;
        }
        MsgVoEntity msgVoEntity = GsonManager.gsonToBean(GsonManager.beanToGson(msg), MsgVoEntity.class);
        msgVoEntity.setIsRead("true");
        msgVoEntity.setLoginId(URLHelper.getUserLoginId());
        msgVoEntity.save();
        switch (type) {
            case "01":
                BaseWebActivity.launch(PushActivity.this, msg.getTarget(), msg.getTitle());
                break;
            case "02":
                // Codes 02, 04 and 10 parse the target as a number; a non-numeric target makes
                // parseLong or parseInt throw NumberFormatException, which is not caught here.
                NewsContentActivity.launch(PushActivity.this, Long.parseLong(msg.getTarget()));
                break;
            case "03":
                NewsExamActivity.launch(PushActivity.this, msg.getTarget());
                break;
            case "04":
                QuestionsExamActivity.launch(PushActivity.this, Long.parseLong(msg.getTarget()));
                break;
            case "05":
                NewsCommentDetailActivity.launch(PushActivity.this, msg.getTarget());
                break;
            case "06":
                MineMyCoinActivity.launch(PushActivity.this);
                break;
            case "07":
                PkYmdxActivity.launch(PushActivity.this);
                break;
            case "08":
                PkYzddActivity.launch(PushActivity.this);
                break;
            case "09":
                ReplyFeedBackActivity.Companion.launch(PushActivity.this, msg.getTarget());
                break;
            case "10":
                SLCourseActivity.Companion.launch(PushActivity.this, Integer.parseInt(msg.getTarget()) );
                break;
            case "11":
                // Type 11 launches only when the target passes isInteger and parses as an int;
                // otherwise it just finishes.
                if (isInteger(msg.getTarget())) {
                    int examId;
                    try {
                        // isInteger also accepts "", a lone sign, or digits beyond int range such
                        // as "99999999999"; parseInt then throws, and the break skips the launch
                        // but still reaches finish.
                        examId = Integer.parseInt(msg.getTarget());
                    } catch (NumberFormatException e) {
                        break;
                    }
                    ExamLDJHActivity.Companion.launch(PushActivity.this, "", examId);
                }
                break;
            case "12":
                MineMyVipActivity.launch(PushActivity.this);
                break;
            default:
                // An unknown code only shows a toast asking the user to update the app, then falls
                // through to finish.
                ToastUtil.showLongToast(PushActivity.this, "暂不支持该消息类型，请升级APP最新版本");
                break;
        }
        // Each case that completes without an exception ends here, so the trampoline closes once
        // the target screen has been started.
        finish();


    }

    /**
     * Matches an optional + or - followed by zero or more digits, so "+12" and "" pass and "1.5"
     * fails. It does not check int range, and a null str throws NullPointerException from matcher.
     */
    public static boolean isInteger(String str) {
        Pattern pattern = Pattern.compile("^[-\\+]?[\\d]*$");
        return pattern.matcher(str).matches();
    }

}
