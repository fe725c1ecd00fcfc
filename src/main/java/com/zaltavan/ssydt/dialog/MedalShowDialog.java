/*
 * A dialog that shows one medal described by a JSON string given to the constructor.
 * `onCreateView` only inflates the layout and finds the views. The JSON is parsed later, in
 * `setUiBeforShow`, which relies on those views already being assigned. A lit medal uses the
 * selected background, the lit image and dark name text. Any other medal uses the normal
 * background, the plain image and gray name text.
 */
package com.zaltavan.ssydt.dialog;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;

import androidx.core.content.ContextCompat;

import com.common.image.ImageUtil;
import com.common.parse.GsonManager;
import com.common.widget.CommonTextView;
import com.flyco.animation.BounceEnter.BounceEnter;
import com.flyco.dialog.widget.base.BaseDialog;
import com.zaltavan.ssydt.R;
import com.zaltavan.ssydt.app.pk.model.MedalEntity;

/*
 *  desc   : 勋章公用弹框
 */
public class MedalShowDialog extends BaseDialog {

    /**
     * Raw JSON kept unparsed until the dialog is about to show.
     */
    private final String mMedalDetail;
    private CommonTextView tv_medal_name,tv_medal_content,tv_medal_addScore;
    private ImageView iv_medal_bg,iv_medal_icon;

    public MedalShowDialog(Context context, String medalDetail) {
        super(context);
        mMedalDetail = medalDetail;
    }

    @Override
    public View onCreateView() {
        showAnim(new BounceEnter());
        View view = View.inflate(getContext(), R.layout.dialog_medal_show, null);

        iv_medal_bg = view.findViewById(R.id.iv_medal_bg);
        iv_medal_icon = view.findViewById(R.id.iv_medal_icon);
        tv_medal_name = view.findViewById(R.id.tv_medal_name);
        tv_medal_content = view.findViewById(R.id.tv_medal_content);
        tv_medal_addScore = view.findViewById(R.id.tv_medal_addScore);

        return view;
    }

    @Override
    public void setUiBeforShow() {

        // If the parse yields null, nothing below runs and the views keep their layout defaults.
        MedalEntity entity = GsonManager.gsonToBean(mMedalDetail, MedalEntity.class);

        if (entity != null){
            // The light flag picks the background resource, the image URL field and the name
            // colour together, so all three always match.
            if (entity.isLight()){
                iv_medal_bg.setImageResource(R.mipmap.icon_dialog_medal_sel);
                ImageUtil.loadImage(entity.getLightImages(),iv_medal_icon);
                tv_medal_name.setTextColor(ContextCompat.getColor(mContext, R.color.black_common_text));

            }else {
                iv_medal_bg.setImageResource(R.mipmap.icon_dialog_medal_nor);
                ImageUtil.loadImage(entity.getImages(),iv_medal_icon);
                tv_medal_name.setTextColor(ContextCompat.getColor(mContext, R.color.gray_comment_text));
            }

            tv_medal_name.setText(entity.getName());
            tv_medal_content.setText(entity.getContent());
            // The text is concatenated first and then used as the format pattern, so the extra
            // score fills the single `%s`.
            tv_medal_addScore.setText(String.format("（获取考试加分："+"%s分）",entity.getExtraScore()));
        }
    }
}
