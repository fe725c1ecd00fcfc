/*
 * Shows the result of a PK round in a window sized like a dialog. launch passes a JSON string
 * under the RESULT key. onCreate sizes the window, then inflates and binds the layout. getData
 * then parses the JSON into a PkResultEntity and fills the score, rank, coin and three sub-score
 * views. The order inside onCreate matters, because getData writes to fields that ButterKnife
 * fills only during bind.
 */
package com.zaltavan.ssydt.app.pk.view.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.common.parse.GsonManager;
import com.common.widget.CommonTextView;
import com.common.widget.CountNumberView;
import com.zaltavan.ssydt.R;
import com.zaltavan.ssydt.app.pk.model.PkResultEntity;

import java.util.regex.Pattern;

/***********Pk结果页面******************/
public class PkResultActivity extends Activity {
    /**
     * Intent extra key written by launch and read back by getData; both must use this constant.
     */
    private static final String RESULT = "result";

    @BindView(R.id.tv_pk_result_score)
    CountNumberView tvPkResultScore;
    @BindView(R.id.tv_pk_result_rank)
    CountNumberView tvPkResultRank;
    @BindView(R.id.tv_pk_result_coin)
    CountNumberView tvPkResultCoin;
    @BindView(R.id.tv_pk_result_paperScore)
    CommonTextView tvPkResultPaperScore;
    @BindView(R.id.tv_pk_result_medalScore)
    CommonTextView tvPkResultMedalScore;
    @BindView(R.id.tv_pk_result_cardScore)
    CommonTextView tvPkResultCardScore;
    private PkResultEntity mPkResultEntity;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Window size, gravity and the transition are set before super.onCreate and before any
        // content is attached.
        initAnim();
        super.onCreate(savedInstanceState);
        View view = View.inflate(this, R.layout.activity_pk_result, null);
        // Binds against the inflated view rather than the activity, so the lookups run on that
        // view before it becomes the content view.
        ButterKnife.bind(this, view);
        setContentView(view);
        getData();
    }

    public static void launch(Activity activity, String result){
        Intent intent = new Intent(activity, PkResultActivity.class);
        intent.putExtra(RESULT, result);
        activity.startActivity(intent);
    }

    public void getData(){
        String result = getIntent().getStringExtra(RESULT);
        mPkResultEntity = GsonManager.gsonToBean(result, PkResultEntity.class);
        // When parsing yields null, every view keeps the text from its layout.
        if (mPkResultEntity != null){
            // A zero total is set as plain "0" instead of animating; any other total animates with
            // three decimals, so 12.5 ends as "12.500".
            if (mPkResultEntity.getTotalScore() == 0){
                tvPkResultScore.setText("0");
            }else {
                tvPkResultScore.showNumberWithAnimation((float) mPkResultEntity.getTotalScore(), "%1$01.3f");
            }
            // The rank animates only when it is a whole-number string such as "15"; a null, empty
            // or non-numeric rank shows a not-yet-ranked message instead.
            if (isInteger(mPkResultEntity.getRank())) {
                tvPkResultRank.showNumberWithAnimation(Integer.parseInt(mPkResultEntity.getRank()), "%1$01.0f");
            }else {
                tvPkResultRank.setText("暂未进入排名");
            }
            // Fixed at three decimals, so 7.25 shows as "7.250"; the decimal separator follows the
            // default locale.
            tvPkResultPaperScore.setText(String.valueOf(String.format("%.3f", mPkResultEntity.getPaperScore())));
            tvPkResultCardScore.setText(String.valueOf(mPkResultEntity.getCardScore()));
            tvPkResultMedalScore.setText(String.valueOf(mPkResultEntity.getMedalScore()));
            // Coins animate with no decimals, so 30 ends as "30".
            tvPkResultCoin.showNumberWithAnimation(mPkResultEntity.getGoldNumber(), "%1$01.0f");
        }
    }

    private void initAnim() {
        Window win = getWindow();
        // Removes the decor view's padding so the content fills the window bounds set below.
        win.getDecorView().setPadding(0, 0, 0, 0);
        WindowManager.LayoutParams lp = win.getAttributes();
        DisplayMetrics dm = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(dm);
        // Width is 90% of the screen, so a screen 1080 px wide gives 972 px; the cast truncates
        // any fraction.
        lp.width = (int) (dm.widthPixels * 0.9); //设置宽度
        lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
        lp.gravity = Gravity.CENTER;
        win.setAttributes(lp);
        overridePendingTransition(R.anim.push_bottom_in, R.anim.push_bottom_out);
    }

    /**
     * 利用正则表达式判断字符串是否是整数
     */
    public boolean isInteger(String value) {
        // An optional leading plus or minus, then one or more digits and nothing else: "-3" and
        // "+42" match, while "3.0", "" and " 4" do not.
        Pattern pattern = Pattern.compile("^[-\\+]?[\\d]+$");
        // Null is checked first so the matcher is never handed null.
        return value != null && pattern.matcher(value).matches();
    }


    @OnClick(R.id._tv_go_back)
    public void onViewClicked() {
        // Closes the result window; PkResultActivity_ViewBinding wires this to the back view's
        // click.
        finish();
    }
}
