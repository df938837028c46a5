/*
 * Holds an immutable description of an audio focus request: gain type, change listener, handler,
 * audio attributes and ducking behaviour. On API 26 and above the constructor also builds a
 * platform AudioFocusRequest from these values. Below API 26 that request stays null, and the
 * listener is wrapped so each change is handed to a handler on the given handler's looper.
 * Equality and hashing use gain, listener, handler, attributes and the ducking flag, not the
 * request or the delayed-gain flag.
 */
package unnamed;

import android.media.AudioFocusRequest;
import android.media.AudioManager;
import android.os.Build;
import android.os.Handler;

import java.util.Objects;

public final class AudioFocusHelper {

    public final AudioManager.OnAudioFocusChangeListener listener;
    public final AudioAttributesWrapper audioAttributes;
    public final boolean willPauseWhenDucked;
    public final int focusGain;
    /**
     * An AudioFocusRequest on API 26 and above, null below.
     */
    public final Object focusRequest;
    public final Handler handler;

    public AudioFocusHelper(int focusGain, AudioManager.OnAudioFocusChangeListener listener, Handler handler,
                            AudioAttributesWrapper audioAttributes, boolean willPauseWhenDucked, boolean acceptsDelayedFocusGain) {
        this.focusGain = focusGain;
        this.handler = handler;
        this.audioAttributes = audioAttributes;
        this.willPauseWhenDucked = willPauseWhenDucked;
        // Below API 26 focus changes are forwarded through the given handler.
        if (Build.VERSION.SDK_INT < 26) {
            listener = new HandlerFocusListener(listener, handler);
        }
        // Below API 26 this holds a fresh HandlerFocusListener, which does not override equals, so
        // two helpers built there from the same listener compare unequal.
        this.listener = listener;
        if (Build.VERSION.SDK_INT >= 26) {
            focusRequest = new AudioFocusRequest.Builder(focusGain)
                    .setAudioAttributes(audioAttributes.getAudioAttributes())
                    .setWillPauseWhenDucked(willPauseWhenDucked)
                    .setOnAudioFocusChangeListener(listener, handler)
                    .setAcceptsDelayedFocusGain(acceptsDelayedFocusGain)
                    .build();
        } else {
            focusRequest = null;
        }
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o instanceof AudioFocusHelper) {
            AudioFocusHelper helper = (AudioFocusHelper) o;
            return focusGain == helper.focusGain && willPauseWhenDucked == helper.willPauseWhenDucked &&
                    Objects.equals(listener, helper.listener) && handler.equals(helper.handler) &&
                    Objects.equals(audioAttributes, helper.audioAttributes);
        }
        return false;
    }

    @Override
    public int hashCode() {
        return Objects.hash(new Object[]{focusGain, listener, handler, audioAttributes, willPauseWhenDucked});
    }

    /**
     * Packages each focus change as a FocusChangeTask and passes it, with its own handler, to
     * AudioUtil.postOrRun.
     */
    public static final class HandlerFocusListener implements AudioManager.OnAudioFocusChangeListener {

        public final Handler handler;
        public final AudioManager.OnAudioFocusChangeListener listener;

        @Override
        public void onAudioFocusChange(int focusChange) {
            FocusChangeTask task = new FocusChangeTask(this, focusChange);
            AudioUtil.postOrRun(handler, task);
        }

        public HandlerFocusListener(AudioManager.OnAudioFocusChangeListener listener, Handler sourceHandler) {
            this.listener = listener;
            // A new Handler on the source handler's looper with no callback, so posted work runs
            // on that looper's thread.
            this.handler = new Handler(sourceHandler.getLooper(), null);
        }
    }

    public static final class FocusHolder {
        public int value;
    }
}
