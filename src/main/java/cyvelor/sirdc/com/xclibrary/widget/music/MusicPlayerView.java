/*
 * Shows a music player bar (title, play toggle, delete icon, seek bar, elapsed and total time) and
 * binds it to the shared Player singleton. play(Song) or autoPlay() fetches the singleton,
 * registers this view as its callback, shows the bar and refreshes the controls through
 * onSongUpdated. After that, player callbacks drive the UI. While playing, mProgressCallback runs
 * on mHandler, reads the player position once a second and maps it onto the seek bar's scale. A
 * user drag maps the bar value back to milliseconds through getDuration and seeks the player.
 * onSongUpdated, getDuration and the seek-bar release handler dereference mPlayer, so play or
 * autoPlay must run before they are reached.
 */
package cyvelor.sirdc.com.xclibrary.widget.music;

import android.content.Context;
import android.os.Build;
import android.os.Handler;
import android.util.AttributeSet;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import com.musiclib.data.model.PlayList;
import com.musiclib.data.model.Song;
import com.musiclib.data.source.PreferenceManager;
import com.musiclib.player.IPlayback;
import com.musiclib.player.Player;

import cyvelor.sirdc.com.xclibrary.R;

public class MusicPlayerView extends LinearLayout implements View.OnClickListener, IPlayback.Callback {

    /**
     * Delay in milliseconds between two progress polls of mProgressCallback.
     */
    private static final long UPDATE_PROGRESS_INTERVAL = 1000;
    private Context mContext;
    /**
     * Null until play or autoPlay assigns the Player singleton; only getHasPlay, setPlay,
     * setPlayPause, stopPlayer, the attach hook and the play toggle check it for null.
     */
    private Player mPlayer;
    /**
     * X,Y坐标
     */
    int lastX, lastY;
    /**
     * Filled in init from the display metrics.
     */
    int screenWidth, screenHeight;
    //---------------------Views-----------------------
    ImageView buttonPlayToggle;

    ImageView mIvDelete;
    SeekBar seekBarProgress;
    TextView textViewProgress;
    TextView textViewDuration;

    TextView mTvViewMusicTitle;
    LinearLayout mLlViewMusic;
    //---------------------Handling seek bar-----------------------
    private Handler mHandler = new Handler();
    /*
     * Handling progress update of seek bar (it's runnable)
     */
    private Runnable mProgressCallback = new Runnable() {
        // Reschedules itself only while the view is attached, the player is playing and the
        // computed position stays within 0..max. Once any fails, the loop ends until
        // onPlayStatusChanged, onSongUpdated or a new attach posts it again.
        @Override
        public void run() {
            if (mPlayer == null || !isAttachedToWindow()) {
                return;
            }
            if (mPlayer.isPlaying()) {
                // Example: bar max 100, position 30000 ms of a 120000 ms song gives 100 * 0.25 =
                // 25. With a duration of 0, a positive position casts Infinity to
                // Integer.MAX_VALUE and fails the range check below, ending the loop.
                int progress = (int) (seekBarProgress.getMax()
                        * ((float) mPlayer.getProgress() / getCurrentSongDuration()));
                updateProgressTextWithDuration(mPlayer.getProgress());
                if (progress >= 0 && progress <= seekBarProgress.getMax()) {
                    // The animated setProgress overload exists only from API 24 (N).
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                        seekBarProgress.setProgress(progress, true);
                    } else {
                        seekBarProgress.setProgress(progress);
                    }
                    mHandler.postDelayed(this, UPDATE_PROGRESS_INTERVAL);
                }
            }
        }
    };

    public MusicPlayerView(Context context) {
        this(context, null);
    }

    public MusicPlayerView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    /**
     * The other constructors delegate here, so init runs exactly once per instance.
     */
    public MusicPlayerView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        mContext = context;
        init();
    }

    /**
     * Replays the player's current state so the icons and the progress loop resume after the view
     * is re-attached.
     */
    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        if (mPlayer != null) {
            onPlayStatusChanged(mPlayer.isPlaying());
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        // Stops the poll loop; the runnable also checks isAttachedToWindow in case it is already
        // queued.
        mHandler.removeCallbacks(mProgressCallback);
        super.onDetachedFromWindow();
    }

    /**
     * Plays the song as a one-item playlist starting at index 0 and shows its title.
     */
    public void play(Song song) {
        this.mPlayer = Player.getInstance();
        mPlayer.registerCallback(this);
        initView(song);
        playSong(new PlayList(song), 0);
    }

    /**
     * Reports false when no player has been bound yet.
     */
    public boolean getHasPlay() {
        if (mPlayer != null) {
            return mPlayer.isPlaying();
        } else {
            return false;
        }
    }

    public void setPlayPause() {
        if (mPlayer != null) {
            mPlayer.pause();
        }
    }

    public void setPlay() {
        if (mPlayer != null) {
            mPlayer.play();
        }
    }

    /**
     * Attaches to whatever the singleton is already playing; getPlayingSong must be non-null,
     * because its title is read without a check.
     */
    public void autoPlay() {
        this.mPlayer = Player.getInstance();
        mPlayer.registerCallback(this);
        Song song = mPlayer.getPlayingSong();
        mTvViewMusicTitle.setText(song.getTitle());
        mLlViewMusic.setVisibility(VISIBLE);
        onSongUpdated(mPlayer.getPlayingSong());
    }

    /**
     * Inflates the layout into this view, caches the children, wires listeners and hides the bar
     * until a song is shown.
     */
    private void init() {
        LayoutInflater inflater = (LayoutInflater) mContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        final View view = inflater.inflate(R.layout.view_music_player, this, true);
        buttonPlayToggle = (ImageView) view.findViewById(R.id.button_play_toggle);
        mIvDelete = (ImageView) view.findViewById(R.id.iv_view_music_delete);
        seekBarProgress = (SeekBar) view.findViewById(R.id.seek_bar);
        textViewProgress = (TextView) view.findViewById(R.id.text_view_progress);
        textViewDuration = (TextView) view.findViewById(R.id.text_view_duration);
        mTvViewMusicTitle = (TextView) view.findViewById(R.id.tv_view_music_title);
        mLlViewMusic = (LinearLayout) view.findViewById(R.id.ll_view_music);
        setListener();

        mLlViewMusic.setVisibility(GONE);

        DisplayMetrics dm = getResources().getDisplayMetrics();
        screenWidth = dm.widthPixels;
        screenHeight = dm.heightPixels - 50;
    }

    private void initView(Song song) {
        mTvViewMusicTitle.setText(song.getTitle());
        mLlViewMusic.setVisibility(VISIBLE);
    }

    private void playSong(PlayList data, int position) {
        if (data != null && mPlayer != null) {
            // Applies the last saved play mode to the playlist before playback starts.
            data.setPlayMode(PreferenceManager.lastPlayMode(mContext));
            mPlayer.play(data, position);
            // Refreshes the controls at once rather than waiting for a player callback.
            onSongUpdated(data.getCurrentSong());
        }
    }

    private void setListener() {
        seekBarProgress.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                // Only user drags update the text here; the poll loop sets the text itself.
                if (fromUser) {// this is when actually seekbar has been seeked to a new position
                    updateProgressTextWithProgress(progress);
                }
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
                // user is controlling seek bar, stop progress updates
                // remove message Hint: If already null, it is ignored
                mHandler.removeCallbacks(mProgressCallback);
            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
                // Converts the bar value to milliseconds before seeking. The loop was removed when
                // the touch began, so it restarts only if the player is still playing.
                seekTo(getDuration(seekBar.getProgress()));
                if (mPlayer.isPlaying()) {
                    mHandler.removeCallbacks(mProgressCallback);
                    mHandler.post(mProgressCallback);
                }
            }
        });
        buttonPlayToggle.setOnClickListener(this);
        mIvDelete.setOnClickListener(this);
    }

    /**
     * The toggle flips between pause and play; the delete icon releases the player.
     */
    @Override
    public void onClick(View v) {
        int i = v.getId();
        if (i == R.id.button_play_toggle) {
            if (mPlayer == null) {
                return;
            }
            if (mPlayer.isPlaying()) {
                mPlayer.pause();
            } else {
                mPlayer.play();
            }
        } else if (i == R.id.iv_view_music_delete) {
            mPlayer.releasePlayer();
        }
    }

    @Override
    public void onSwitchLast(Song last) {
        onSongUpdated(last);
    }

    @Override
    public void onSwitchNext(Song next) {
        onSongUpdated(next);
    }

    /**
     * next may be null, in which case onSongUpdated takes its reset branch.
     */
    @Override
    public void onComplete(Song next) {
        onSongUpdated(next);
    }

    /**
     * Sets the toggle icon, shows the delete icon only while paused, and starts or stops the poll
     * loop.
     */
    @Override
    public void onPlayStatusChanged(boolean isPlaying) {

        updatePlayToggle(isPlaying);
        updateDelete(isPlaying);

        if (isPlaying) {
            // Scheduling a runnable to update progress
            mHandler.removeCallbacks(mProgressCallback);
            mHandler.post(mProgressCallback);
        } else {
            mHandler.removeCallbacks(mProgressCallback);
        }
    }

    /**
     * Hides the whole bar; it is shown again by play or autoPlay.
     */
    @Override
    public void onHiddenMusicView() {
        mLlViewMusic.setVisibility(GONE);
    }

    /**
     * 根据 seekBar 的进度更新 progressText
     *
     * @param progress seekBar 的 progress（非真实音乐时间）
     */
    private void updateProgressTextWithProgress(int progress) {
        int duration = getDuration(progress);
        textViewProgress.setText(formatDuration(duration));
    }

    /**
     * Maps a bar value to milliseconds: duration 200000, max 100, progress 25 gives 200000 * 0.25
     * = 50000.
     */
    private int getDuration(int progress) {
        return (int) (getCurrentSongDuration() * ((float) progress / seekBarProgress.getMax()));
    }

    /**
     * Returns 0 when nothing is playing.
     */
    private int getCurrentSongDuration() {
        Song song = mPlayer.getPlayingSong();
        return song != null ? song.getDuration() : 0;
    }

    public void stopPlayer() {
        if (mPlayer != null) {
            mPlayer.releasePlayer();
        }
    }

    /**
     * Shifts the view vertically by dy, keeping left at 0 and the current width; dx is not used.
     */
    public void movingXY(int dx, int dy) {
        layout(0, getTop() + dy, getWidth(), getBottom() + dy);
    }

    /**
     * With a null song it resets everything: paused icon, bar and text at zero, the player seeked
     * to 0 and the loop stopped. Otherwise it shows the duration and either restarts the loop or
     * draws the paused position once.
     */
    public void onSongUpdated(Song song) {
        if (song == null) {
            buttonPlayToggle.setImageResource(R.mipmap.icon_view_music_pauce);
            seekBarProgress.setProgress(0);
            updateProgressTextWithProgress(0);
            seekTo(0);
            mHandler.removeCallbacks(mProgressCallback);
            return;
        }
        updateMaxDuration(song.getDuration());
        mHandler.removeCallbacks(mProgressCallback);
        if (mPlayer.isPlaying()) {
            mHandler.post(mProgressCallback);
            buttonPlayToggle.setImageResource(R.mipmap.icon_view_music_play);
            updateDelete(true);
        } else {
            // The duration text is taken from the player's current song.
            updateMaxDuration(mPlayer.getPlayingSong().getDuration());
            updateProgressTextWithDuration(mPlayer.getProgress());
            buttonPlayToggle.setImageResource(R.mipmap.icon_view_music_pauce);
            updateDelete(false);
            // Same mapping as the poll loop, applied once without animation while paused.
            int progress = (int) (seekBarProgress.getMax() * ((float) mPlayer.getProgress()
                    / getCurrentSongDuration()));
            seekBarProgress.setProgress(progress);
        }
    }

    private void seekTo(int position) {
        mPlayer.seekTo(position);
    }

    private void updateProgressTextWithDuration(int duration) {
        textViewProgress.setText(formatDuration(duration));
    }

    private void updateMaxDuration(int duration) {
        textViewDuration.setText(formatDuration(duration));
    }

    private void updatePlayToggle(boolean isPlaying) {
        if (buttonPlayToggle != null) {
            buttonPlayToggle.setImageResource(isPlaying ? R.mipmap.icon_view_music_play
                    : R.mipmap.icon_view_music_pauce);
        }
    }

    /**
     * The delete icon is visible only while playback is paused.
     */
    private void updateDelete(boolean isPlaying) {
        if (mIvDelete != null) {
            mIvDelete.setVisibility(isPlaying ? GONE : VISIBLE);
        }
    }

    /**
     * @param duration millisecond
     * @return The duration in milliseconds as MM:SS string. If the given duration is over an hour,
     * it returns a H:MM:SS string.
     */
    public String formatDuration(final int duration) {
        int s = duration / 1000;
        int m = s / 60;
        final int h = m / 60;
        s %= 60;
        m %= 60;
        return h != 0 ?
                String.format("%2d:%02d:%02d", h, m, s) :
                String.format("%02d:%02d", m, s);
    }

}
