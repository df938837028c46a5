/*
 * A playback controller overlay that binds an ExoPlayer to a seek bar, time labels and play/pause,
 * rewind and next buttons, and forwards user actions to a PlayBackListener. Input arrives three
 * ways: the inner ComponentListener receives player events, seek bar drags and clicks;
 * dispatchKeyEvent maps D-pad and media keys; and a background thread posts a tick to the main
 * looper every 500 ms. While the view is visible and attached, updateProgress reschedules itself
 * and updateNextEpisode. show and hide toggle visibility and the window insets behavior, and
 * resetHideTimeout schedules auto-hide through hideAtMs. Click paths use player and listener
 * without null checks, so setPlayer and listener should be set before the view takes input.
 */
package com.talletix.view;

import android.app.Activity;
import android.content.Context;
import android.content.res.TypedArray;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;
import android.util.AttributeSet;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.core.view.WindowInsetsCompat;
import androidx.core.view.WindowInsetsControllerCompat;
import androidx.mediarouter.app.MediaRouteButton;

import com.google.android.exoplayer2.C;
import com.google.android.exoplayer2.ExoPlayer;
import com.google.android.exoplayer2.PlaybackException;
import com.google.android.exoplayer2.PlaybackParameters;
import com.google.android.exoplayer2.Player;
import com.google.android.exoplayer2.Timeline;
import com.google.android.gms.cast.framework.CastButtonFactory;
import com.talletix.TalletixApplication;
import com.talletix.R;
import com.talletix.RootTabbarActivity;
import com.talletix.interfaces.listeners.PlayBackListener;

import java.util.Formatter;
import java.util.Locale;

public class TalletixPlaybackControlView extends FrameLayout {
  private View rootView;
  private final RelativeLayout topLayout;
  private LinearLayout backLayout;
  private final TextView positionView;
  public final TextView totalTimeView;
  private final SeekBar seekBar;
  private final ImageView playPauseButton;
  private final ImageView rewindButton;
  public final ImageView nextButton;
  public final ImageView previousButton;
  /**
   * Remaining time in milliseconds at or below which updateNextEpisode asks the listener to show
   * the next-episode prompt; null turns the check off.
   */
  public Integer nextThresholdMs;
  public PlayBackListener listener;
  private final ComponentListener componentListener;

  private final Runnable updateProgressRunnable = new Runnable() {
    @Override
    public void run() {
      TalletixPlaybackControlView.this.updateProgress();
    }
  };

  private final Runnable updateNextRunnable = new Runnable() {
    @Override
    public void run() {
      TalletixPlaybackControlView.this.updateNextEpisode();
    }
  };

  /**
   * Created at field init and started in the constructor; onDetachedFromWindow interrupts it and
   * puts a fresh unstarted thread here, which onAttachedToWindow starts because its state is NEW.
   */
  private Thread playingTickThread = newPlayingTickThread();

  private Thread newPlayingTickThread() {
    return new Thread() {
      @Override
      public void run() {
        try {
          // An interrupt during sleep throws InterruptedException, which ends the loop through the
          // catch below and sets the interrupt flag again.
          while (!isInterrupted()) {
            TalletixPlaybackControlView.this.postPlayingTick();
            Thread.sleep(500);
          }
        } catch (Exception e) {
          e.printStackTrace();
          Thread.currentThread().interrupt();
        }
      }
    };
  }

  private final Runnable hideRunnable = new Runnable() {
    @Override
    public void run() {
      hide();
    }
  };

  private final Timeline.Window window;
  private final StringBuilder formatBuilder;
  private final Formatter formatter;
  private ExoPlayer player;
  private VisibilityListener visibilityListener;

  private int rewindIncrementMs;
  private int fastForwardIncrementMs;
  private int showTimeoutMs;
  /**
   * Uptime deadline for auto-hide, or C.TIME_UNSET when none is pending; it is kept so that a hide
   * scheduled while detached can be applied or re-posted on attach.
   */
  private long hideAtMs;
  private boolean attached;
  /**
   * True while the user drags the seek bar, so updateProgressViews leaves the thumb and label
   * alone and playback updates don't fight the drag.
   */
  private boolean scrubbing;

  private Context context;

  public RelativeLayout castLayout;
  public MediaRouteButton mediaRouteButton;

  public TalletixPlaybackControlView(Context context, AttributeSet attrs) {
    this(context, attrs, 0);
  }

  public TalletixPlaybackControlView(Context context, AttributeSet attrs, int defStyleAttr) {
    super(context, attrs, defStyleAttr);
    this.context = context;
    // Defaults are 30 s rewind, 15 s fast forward and a 5 s hide timeout; the styled attributes
    // can override only the timeout.
    rewindIncrementMs = 30000;
    fastForwardIncrementMs = 15000;
    showTimeoutMs = 5000;
    if (attrs != null) {
      TypedArray a = context.getTheme().obtainStyledAttributes(attrs, R.styleable.TalletixPlaybackControlView, defStyleAttr, 0);
      try {
        showTimeoutMs = a.getInt(19, showTimeoutMs);
      } finally {
        a.recycle();
      }
    }
    window = new Timeline.Window();
    formatBuilder = new StringBuilder();
    formatter = new Formatter(formatBuilder, Locale.getDefault());
    componentListener = new ComponentListener();

    LayoutInflater.from(context).inflate(2131558649, this);
    rootView = findViewById(R.id.controlRootLayout);
    topLayout = findViewById(R.id.topLinearLayout);
    this.backLayout = findViewById(R.id.back_layout);
    backLayout.setOnClickListener(componentListener);
    totalTimeView = findViewById(R.id.exo_duration);
    positionView = findViewById(R.id.exo_position);

    seekBar = findViewById(R.id.exo_progress);
    seekBar.setOnSeekBarChangeListener(componentListener);
    // The seek bar works in thousandths of the duration; positionToProgress and progressToPosition
    // both convert on this 1000 scale.
    seekBar.setMax(1000);

    playPauseButton = findViewById(R.id.exo_play_pause);

    playPauseButton.setOnClickListener(componentListener);
    rewindButton = findViewById(R.id.exo_rew);

    rewindButton.setOnClickListener(componentListener);
    nextButton = findViewById(R.id.exo_next);
    previousButton = findViewById(R.id.exo_prev);

    nextButton.setOnClickListener(componentListener);
    nextButton.setEnabled(false);
    playingTickThread.start();
    castLayout = findViewById(R.id.castLayout);
    mediaRouteButton = findViewById(R.id.media_route_button);

    // Cast button setup failures are swallowed so the controller still builds without cast
    // support.
    try {
      if (TalletixApplication.instance.getCastContext() != null) {
        CastButtonFactory.setUpMediaRouteButton(this.context, mediaRouteButton);
      }
    } catch (Exception exception) {

    }

    // Below API 30 the top bar copies the activity's cast layout top margin, and the root's bottom
    // padding adds the tab bar's bottom padding plus a dimension; the cast assumes the context is
    // a RootTabbarActivity.
    if (Build.VERSION.SDK_INT < 30) {
      ViewGroup.MarginLayoutParams params = (ViewGroup.MarginLayoutParams) topLayout.getLayoutParams();
      RootTabbarActivity activity = (RootTabbarActivity) context;
      ViewGroup.MarginLayoutParams paramsForCastLayout = (ViewGroup.MarginLayoutParams) activity.castLayout.getLayoutParams();
      params.topMargin = paramsForCastLayout.topMargin;
      rootView.setPadding(rootView.getPaddingStart(), rootView.getPaddingTop(), rootView.getPaddingEnd(), activity.tabBarLayout.getPaddingBottom() + (int) getResources().getDimension(2131165409));
    }
  }

  /**
   * Adds the window flag when z is true and clears it otherwise; the context must be an Activity.
   */
  private void setWindowKeepScreenOn(boolean z) {
    if (!z) {
      ((Activity) context).getWindow().clearFlags(128);
    } else {
      ((Activity) context).getWindow().addFlags(128);
    }
  }

  /**
   * Example: duration 600000 and progress 250 give 150000; an unset duration or a missing player
   * gives 0.
   */
  private long progressToPosition(long progress) {
    long duration = player == null ? C.TIME_UNSET : player.z();
    return duration == C.TIME_UNSET ? 0 : (duration * progress) / 1000L;
  }

  private void previous() {
    Timeline timeline = player.A();
    if (timeline == null) {
      return;
    }
    int windowIndex = player.m();
    timeline.s(windowIndex, window);
    // Goes to the previous window when one exists and either player.g() is at most 3000 or the
    // window's p is set and o is not; otherwise it passes 0 to player.v.
    if (windowIndex > 0 && (player.g() <= 3000 || (window.p && !window.o))) {
      player.V(windowIndex - 1);
    } else {
      player.v(0);
    }
  }

  private void next() {
    Timeline timeline = player.A();
    if (timeline == null) {
      return;
    }
    int windowIndex = player.m();
    // Moves to the next index unless this is the last window; on the last one it calls player.k()
    // only when the window's p flag is set, and otherwise does nothing.
    if (windowIndex < timeline.u() - 1) {
      player.V(windowIndex + 1);
    } else if (timeline.s(windowIndex, window).p) {
      player.k();
    }
  }

  private int positionToProgress(long position) {
    long duration = player == null ? C.TIME_UNSET : player.z();
    // Example: position 150000 of duration 600000 gives 250; a zero or unset duration returns 0
    // rather than dividing by zero.
    return duration == C.TIME_UNSET || duration == 0 ? 0 : (int) ((position * 1000) / duration);
  }

  private void rewind() {
    if (rewindIncrementMs <= 0) {
      return;
    }
    // Clamped at 0: a position of 20000 with the 30000 step passes 0 to player.v.
    player.v(Math.max(player.g() - rewindIncrementMs, 0));
    listener.onRewind();
  }

  private void fastForward() {
    if (fastForwardIncrementMs <= 0) {
      return;
    }
    player.v(Math.min(player.g() + fastForwardIncrementMs, player.z()));
  }

  private void seekBy(long offsetMs) {
    // Zero and negative offsets are ignored, so setCurrentLastPosition can only move forward.
    if (offsetMs <= 0) {
      return;
    }
    player.v(Math.max(player.g() + offsetMs, 0));
  }

  /**
   * Cancels any pending hide and records a new deadline; it posts the hide only when attached,
   * otherwise onAttachedToWindow posts it from hideAtMs. A non-positive timeout turns auto-hide
   * off.
   */
  private void resetHideTimeout() {
    removeCallbacks(hideRunnable);
    if (showTimeoutMs > 0) {
      hideAtMs = SystemClock.uptimeMillis() + showTimeoutMs;
      if (attached) {
        postDelayed(hideRunnable, showTimeoutMs);
      }
    } else {
      hideAtMs = C.TIME_UNSET;
    }
  }

  private String formatTime(long timeMs) {
    // Rounds to the nearest second: 3725600 ms becomes 3726 s and prints "1:02:06", while 65400 ms
    // becomes 65 s and prints "01:05"; unset or negative times print as zero.
    long totalSeconds = ((timeMs == C.TIME_UNSET || timeMs < 0 ? 0 : timeMs) + 500) / 1000;
    long seconds = totalSeconds % 60;
    long minutes = (totalSeconds / 60) % 60;
    long hours = totalSeconds / 3600;
    // The Formatter appends to the shared builder, so it must be cleared before each call.
    formatBuilder.setLength(0);
    return hours > 0 ? formatter.format("%d:%02d:%02d", hours, minutes, seconds).toString()
        : formatter.format("%02d:%02d", minutes, seconds).toString();
  }

  private void updateLayout() {
    updatePlayPauseButton();
    updateSeekBarEnabled();
    updateProgress();
  }

  /**
   * Runs only while visible and attached; the bar is enabled from the current window's o flag, and
   * a missing or empty timeline leaves it disabled.
   */
  private void updateSeekBarEnabled() {
    if (isControllerVisible() && attached) {
      Timeline timeline = player != null ? player.A() : null;
      boolean seekable = false;

      if (timeline != null && !timeline.v()) {
        int windowIndex = player.m();
        timeline.s(windowIndex, window);
        seekable = window.o;
      }
      seekBar.setEnabled(seekable);
    }
  }

  private void updateNextEpisode() {
    long duration = getTotalDuration();
    long position = getCurrentTimePosition();
    // Example: threshold 20000, duration 1200000 and position 1185000 leave 15000, which is at
    // most 20000, so the listener is told to show with 15000; a larger remainder hides the prompt.
    long updatedDuration = duration - position;

    int playbackState = player == null ? Player.STATE_IDLE : player.c();
    if (nextThresholdMs == null
        || playbackState == Player.STATE_IDLE
        || playbackState == Player.STATE_ENDED) {
      return;
    }
    if (duration > 0 && updatedDuration <= nextThresholdMs) {
        listener.onShowNextEpisode(updatedDuration);
    } else {
        listener.onHideNextEpisode();
    }
  }

  /**
   * Last state reported to the listener by updatePlayPauseButton; the play/pause click reads it to
   * decide whether to report onPauseClicked. Starts true.
   */
  private Boolean wasPlaying = true;

  private void updatePlayPauseButton() {
    try {
      if (!isControllerVisible() || !attached) {
        return;
      }
      // The listener hears onPlaying or onPaused on every refresh while visible and attached, not
      // just on changes.
      boolean playing = player != null && player.L();
      if (!playing) {
        if (listener != null) {
          listener.onPaused();
          wasPlaying = false;
        }
      }
      if (playing) {
        if (listener != null) {
          listener.onPlaying();
          wasPlaying = true;
        }
      }

      String contentDescription =
          getResources().getString(playing ? 2132017409 : 2132017410);
      playPauseButton.setContentDescription(contentDescription);
      playPauseButton.setImageResource(playing ? 2131231316 : 2131231323);
    } catch (Exception exception) {
      exception.printStackTrace();
    }
  }


  private void updateProgress() {
    if (!isControllerVisible() || !attached) {
      return;
    }
    // Values are read on the calling thread and the view update is posted to the main looper.
    long duration = player == null ? 0 : player.z();
    long position = player == null ? 0 : player.g();
    new Handler(Looper.getMainLooper()).post(() -> updateProgressViews(duration, position));
    removeCallbacks(updateProgressRunnable);
    int playbackState = player == null ? Player.STATE_IDLE : player.c();
    if (playbackState != Player.STATE_IDLE && playbackState != Player.STATE_ENDED) {
      long delayMs;
      if (player.L() && playbackState == Player.STATE_READY) {
        // Aligns the next refresh to just after the next whole second: position 12350 waits 650
        // ms, while 12900 would wait only 100, which is under 200, so it waits 1100 instead.
        long mediaTimeDelay = 1000 - (position % 1000);
        delayMs = mediaTimeDelay < 200 ? 1000 + mediaTimeDelay : mediaTimeDelay;

      } else {
        delayMs = 1000;
      }
      postDelayed(updateProgressRunnable, delayMs);
      // The next-episode check runs on the same cadence as the progress refresh while the
      // controller is visible.
      postDelayed(updateNextRunnable, delayMs);
    }
  }

  @Override
  public boolean dispatchKeyEvent(KeyEvent event) {

    // Only key-down events while a player is set are handled here; everything else goes to the
    // superclass.
    if (player == null || event.getAction() != KeyEvent.ACTION_DOWN) {
      return super.dispatchKeyEvent(event);

    }
    boolean handled = true;
    int keyCode = event.getKeyCode();
    if (keyCode == KeyEvent.KEYCODE_DPAD_LEFT) {
      rewind();
    } else if (keyCode == KeyEvent.KEYCODE_DPAD_RIGHT) {
      fastForward();
    } else if (keyCode == KeyEvent.KEYCODE_MEDIA_PLAY_PAUSE) {
      player.o(!player.L());
    } else if (keyCode == KeyEvent.KEYCODE_MEDIA_PLAY) {
      player.o(true);
    } else if (keyCode == KeyEvent.KEYCODE_MEDIA_PAUSE) {
      player.o(false);
    } else if (keyCode == KeyEvent.KEYCODE_MEDIA_NEXT) {
      next();
    } else if (keyCode == KeyEvent.KEYCODE_MEDIA_PREVIOUS) {
      previous();
    } else if (keyCode == KeyEvent.KEYCODE_MEDIA_REWIND) {
      rewind();
    } else if (keyCode == KeyEvent.KEYCODE_MEDIA_FAST_FORWARD) {
      fastForward();
    } else {
      handled = false;
    }
    // Any handled key shows the controller and restarts its hide timer.
    if (handled) {
      show();
    }
    return handled || super.dispatchKeyEvent(event);
  }

  public long getCurrentTimePosition() {
    return player == null ? 0 : player.g();
  }

  public ExoPlayer getPlayer() {
    return player;
  }

  public int getShowTimeoutMs() {
    return showTimeoutMs;
  }

  public long getTotalDuration() {
    return player == null ? 0 : player.z();
  }

  public boolean isControllerVisible() {
    return getVisibility() == VISIBLE;
  }

  @Override
  public void onAttachedToWindow() {
    super.onAttachedToWindow();
    attached = true;
    // A Thread can't be started twice, so only the fresh thread made on detach is started here.
    if (playingTickThread.getState() == Thread.State.NEW) {
      playingTickThread.start();
    }
    // Applies a pending hide: past the deadline it hides at once, otherwise it posts the remaining
    // delay.
    if (hideAtMs != C.TIME_UNSET) {
      long delayMs = hideAtMs - SystemClock.uptimeMillis();
      if (delayMs <= 0) {
        hide();
      } else {
        postDelayed(hideRunnable, delayMs);
      }
    }
    updateLayout();
  }

  @Override
  public void onDetachedFromWindow() {
    super.onDetachedFromWindow();
    attached = false;
    removeCallbacks(updateProgressRunnable);
    removeCallbacks(hideRunnable);
    playingTickThread.interrupt();
    playingTickThread = newPlayingTickThread();
  }

  /**
   * Acts only when visible: outside multi-window mode it sets the transient-bars-by-swipe behavior
   * on a window insets controller, then goes GONE, notifies the visibility listener, cancels
   * progress and hide callbacks and clears the deadline.
   */
  public void hide() {
    if (isControllerVisible()) {
      if (!(isInMultiWindow((Activity) context))) {
        WindowInsetsControllerCompat windowInsetsController = new WindowInsetsControllerCompat(((Activity) context).getWindow(), rootView);
        windowInsetsController.e(WindowInsetsControllerCompat.BEHAVIOR_SHOW_TRANSIENT_BARS_BY_SWIPE);
        windowInsetsController.a(WindowInsetsCompat.Type.d());
      }
      setVisibility(GONE);
      if (visibilityListener != null) {
        visibilityListener.onVisibilityChanged(getVisibility());
      }
      removeCallbacks(updateProgressRunnable);
      removeCallbacks(hideRunnable);
      hideAtMs = C.TIME_UNSET;
    }
  }


  private Boolean isInMultiWindow(Activity activity) {
    return activity.isInMultiWindowMode();
  }


  /**
   * When hidden, it sets show-bars-by-swipe behavior, becomes visible, notifies and refreshes;
   * every call resets the hide timer, so repeated calls keep the controller up longer.
   */
  public void show() {
    if (!isControllerVisible()) {
      WindowInsetsControllerCompat windowInsetsController = new WindowInsetsControllerCompat(((Activity) context).getWindow(), rootView);
      windowInsetsController.e(WindowInsetsControllerCompat.BEHAVIOR_SHOW_BARS_BY_SWIPE);
      windowInsetsController.f(WindowInsetsCompat.Type.d());
      setVisibility(VISIBLE);
      if (visibilityListener != null) {
        visibilityListener.onVisibilityChanged(getVisibility());
      }
      updateLayout();
    }
    resetHideTimeout();
  }


  public void setCurrentLastPosition(int time) {
    seekBy(time);
  }


  /**
   * Changing a step also refreshes the seek bar's enabled state.
   */
  public void setFastForwardIncrementMs(int fastForwardIncrementMs) {
    this.fastForwardIncrementMs = fastForwardIncrementMs;
    updateSeekBarEnabled();
  }


  /**
   * The same player is a no-op; otherwise componentListener is passed to the old player through j
   * and to the new one through a0, then the layout refreshes for the new player.
   */
  public void setPlayer(ExoPlayer player) {
    if (this.player == player) {
      return;
    }
    if (this.player != null) {
      this.player.j(componentListener);
    }
    this.player = player;
    if (player != null) {
      player.a0(componentListener);
    }
    updateLayout();
  }


  public void setRewindIncrementMs(int rewindIncrementMs) {
    this.rewindIncrementMs = rewindIncrementMs;
    updateSeekBarEnabled();
  }

  public void setShowTimeoutMs(int showTimeoutMs) {
    this.showTimeoutMs = showTimeoutMs;
  }

  public void setVisibilityListener(VisibilityListener listener) {
    this.visibilityListener = listener;
  }

  // Called from the tick thread; the player is only touched on the main thread.
  private void postPlayingTick() {
    new Handler(Looper.getMainLooper()).post(() -> onPlayingTick());
  }

  /**
   * Runs on the main thread about every 500 ms; when player.L() is true and the state is READY it
   * reports progress with false. While hidden, updateProgress returns early, so the next-episode
   * check is posted here instead.
   */
  private void onPlayingTick() {
    if (listener == null || player == null || !player.L() || player.c() != Player.STATE_READY) {
      return;
    }
    listener.onPlaybackProgress(false);
    if (!isControllerVisible()) {
      postDelayed(updateNextRunnable, 0);
    }
  }

  private void updateProgressViews(long duration, long position) {
    if (!scrubbing) {
      // The position label shows time remaining: duration 600000 at position 150000 shows "07:30".
      if (duration > 0)
        positionView.setText(formatTime(duration - position));
      seekBar.setProgress(positionToProgress(position));
    }
    long bufferedPosition = player != null ? player.b0() : 0;
    // The secondary progress from player.b0() uses the same 1000 scale.
    seekBar.setSecondaryProgress(positionToProgress(bufferedPosition));
  }

  public interface VisibilityListener {

    void onVisibilityChanged(int visibility);
  }

  private final class ComponentListener implements Player.Listener, SeekBar.OnSeekBarChangeListener,
      OnClickListener {
    /**
     * Refreshes the button and progress on each state change, and on STATE_ENDED tells the
     * listener with onPlaybackEnded(true).
     */
    @Override
    public void H(int playbackState) {
      updatePlayPauseButton();
      updateProgress();
      if (playbackState == Player.STATE_ENDED) {
        listener.onPlaybackEnded(true);
      }
    }

    @Override
    public void c0(PlaybackException error) {

    }

    @Override
    public void p(PlaybackParameters playbackParameters) {

    }

    @Override
    public void x(int repeatMode) {
    }

    /**
     * Refreshes the button and progress whenever the callback fires.
     */
    @Override
    public void p0(boolean playWhenReady) {
      updatePlayPauseButton();
      updateProgress();
    }

    @Override
    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
      // Only user drags update the label, with time remaining at the thumb: duration 600000 at
      // progress 250 gives 450000, shown as "07:30".
      if (fromUser) {
        long duration = TalletixPlaybackControlView.this.player == null ? 0 : TalletixPlaybackControlView.this.player.z();
        positionView.setText(formatTime(duration * (seekBar.getMax() - progress) / seekBar.getMax()));
      }
    }

    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {
      // Auto-hide pauses while dragging and resumes in onStopTrackingTouch.
      removeCallbacks(hideRunnable);
      scrubbing = true;
    }

    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {
      scrubbing = false;
      // The listener gets the target position cast to int, the player gets the same long value
      // through v, and then the hide timer restarts.
      listener.onSeekTo((int) progressToPosition(seekBar.getProgress()));
      player.v(progressToPosition(seekBar.getProgress()));
      resetHideTimeout();
    }

    @Override
    public void onClick(View view) {
      switch (view.getId()) {
        case R.id.back_layout:
          listener.onBackClicked();
          break;
        case R.id.exo_play_pause:
          if (playPauseButton == view) {

            // onPauseClicked depends on the last state the button showed, and progress is reported
            // with true only when player.L() is true before the toggle; the negation of player.L()
            // then goes to player.o, and the screen-on flag follows the new player.L().
            if (wasPlaying) {
              listener.onPauseClicked();
            }
            if (player.L())
              listener.onPlaybackProgress(true);
            player.o(!player.L());
            setWindowKeepScreenOn(player.L());

          }
          resetHideTimeout();
          break;
        case R.id.exo_rew:
          // The rewind button reports progress first, then steps back by rewindIncrementMs, which
          // also calls onRewind.
          listener.onPlaybackProgress(true);
          rewind();
          break;
        case R.id.exo_next:
          listener.onNextClicked();
          break;
      }
    }
  }
}
