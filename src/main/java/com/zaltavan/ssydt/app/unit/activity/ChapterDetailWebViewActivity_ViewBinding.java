/*
 * Binds the views of a ChapterDetailWebViewActivity layout into the activity's fields, routes
 * clicks on four of them to the activity's onClick, and undoes both in unbind. The constructor
 * looks up each required view by id under the source view and casts it to the field's type. For
 * each clickable view it also keeps the view in a private field, so unbind can remove that view's
 * listener later. unbind works once: it sets target to null, so a second call throws
 * IllegalStateException.
 */
package com.zaltavan.ssydt.app.unit.activity;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.coorchice.library.SuperTextView;
import com.zaltavan.ssydt.R;
import com.musiclib.helper.MyJZVideoPlayerStandard;

import cyvelor.sirdc.com.xclibrary.widget.music.MusicPlayerView;

public class ChapterDetailWebViewActivity_ViewBinding implements Unbinder {
    /**
     * Activity whose fields are filled in here; set to null by unbind, which is how a repeated
     * unbind is detected.
     */
    private ChapterDetailWebViewActivity target;

    /**
     * The four view fields keep the clickable views (tvSure, tvEvaluation, layout_audio, ivBack,
     * in that order), so unbind can clear their listeners after the activity's fields are nulled;
     * ivBack has no activity field, so this is the only reference to it.
     */
    private View view2131297366;
    private View view2131297313;
    private View view2131296791;
    private View view2131296701;

    /**
     * Searches every id under the window's decor view, so the activity's content view must already
     * be set before this runs.
     */
    public ChapterDetailWebViewActivity_ViewBinding(ChapterDetailWebViewActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    public ChapterDetailWebViewActivity_ViewBinding(final ChapterDetailWebViewActivity target, View source) {
        this.target = target;

        View view;
        // findRequiredViewAsType throws if the id is absent or the view has another type, so a
        // layout lacking any of these ids fails here, with the quoted field name in the message.
        target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tvTitle, "field 'tvTitle'", TextView.class);
        target.ll_video = Utils.findRequiredViewAsType(source, R.id.ll_video, "field 'll_video'", LinearLayout.class);
        target.tvTime = Utils.findRequiredViewAsType(source, R.id.tvTime, "field 'tvTime'", TextView.class);
        target.mJzVideoPlayerStandard = Utils.findRequiredViewAsType(source, R.id.jz_video, "field 'mJzVideoPlayerStandard'", MyJZVideoPlayerStandard.class);
        target.mMusicPlayerView = Utils.findRequiredViewAsType(source, R.id.music_player_view, "field 'mMusicPlayerView'", MusicPlayerView.class);
        target.tvRich = Utils.findRequiredViewAsType(source, R.id.tvRich, "field 'tvRich'", TextView.class);
        // tvSure is looked up once: the field gets the SuperTextView cast, and the same view gets
        // the listener.
        view = Utils.findRequiredView(source, R.id.tvSure, "field 'tvSure' and method 'onClick'");
        target.tvSure = Utils.castView(view, R.id.tvSure, "field 'tvSure'", SuperTextView.class);
        view2131297366 = view;
        // DebouncingOnClickListener ignores a click that comes too soon after another, so a double
        // tap reaches onClick once; all four listeners pass the clicked view to the same onClick,
        // which must tell them apart by id.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        target.tvTip1 = Utils.findRequiredViewAsType(source, R.id.tvTip1, "field 'tvTip1'", TextView.class);
        target.tvTip2 = Utils.findRequiredViewAsType(source, R.id.tvTip2, "field 'tvTip2'", TextView.class);
        target.llChapters = Utils.findRequiredViewAsType(source, R.id.llChapters, "field 'llChapters'", LinearLayout.class);
        target.llEvaluation = Utils.findRequiredViewAsType(source, R.id.llEvaluation, "field 'llEvaluation'", LinearLayout.class);
        view = Utils.findRequiredView(source, R.id.tvEvaluation, "field 'tvEvaluation' and method 'onClick'");
        // tvEvaluation and mAudioLayout are stored as plain Views, with no cast.
        target.tvEvaluation = view;
        view2131297313 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.layout_audio, "field 'mAudioLayout' and method 'onClick'");
        target.mAudioLayout = view;
        view2131296791 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        target.mTvAudioTitle = Utils.findRequiredViewAsType(source, R.id.tv_audio_title, "field 'mTvAudioTitle'", TextView.class);
        // ivBack is bound only for its click; no activity field receives it.
        view = Utils.findRequiredView(source, R.id.ivBack, "method 'onClick'");
        view2131296701 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
    }

    @Override
    public void unbind() {
        ChapterDetailWebViewActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Clearing target before the fields are nulled makes any later unbind fail at the check
        // above.
        this.target = null;

        // Nulling each field stops the activity from holding views after unbinding.
        target.tvTitle = null;
        target.ll_video = null;
        target.tvTime = null;
        target.mJzVideoPlayerStandard = null;
        target.mMusicPlayerView = null;
        target.tvRich = null;
        target.tvSure = null;
        target.tvTip1 = null;
        target.tvTip2 = null;
        target.llChapters = null;
        target.llEvaluation = null;
        target.tvEvaluation = null;
        target.mAudioLayout = null;
        target.mTvAudioTitle = null;

        // Removing each listener drops the view's reference to the anonymous listener and, through
        // it, to the activity.
        view2131297366.setOnClickListener(null);
        view2131297366 = null;
        view2131297313.setOnClickListener(null);
        view2131297313 = null;
        view2131296791.setOnClickListener(null);
        view2131296791 = null;
        view2131296701.setOnClickListener(null);
        view2131296701 = null;
    }
}
