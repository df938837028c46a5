/*
 * Tracks audio focus for a player and turns the system's answers into a focus state and a return
 * code. The AudioManager is fetched lazily, a focus request is built the first time one is needed,
 * and an AudioFocusListener created with this controller shares its state. requestFocus either
 * asks the system for focus or abandons it, depending on its arguments and the configured gain.
 * setFocusState keeps a volume multiplier in step with the state and notifies the player whenever
 * that multiplier changes.
 */
package unnamed;

import android.content.Context;
import android.media.AudioManager;
import android.os.Handler;
import android.os.Looper;

public final class AudioFocusController {

    public AudioAttributesWrapper audioAttributes;

    public int focusGain;

    public AudioFocusHelper focusRequest;

    public float volumeMultiplier = 1.0f;

    /**
     * Memoized, so the AudioManager is looked up from the context once, on the first get, and
     * reused after that.
     */
    public final Factory<AudioManager> audioManagerProvider;

    public androidx.media3.exoplayer.e player;

    public final Handler handler;

    /**
     * States as the code sets them: 0 at start and after abandoning, 1 after a refused request, 2
     * after a granted one, 3 while a request is delayed; 4 only lowers the volume multiplier.
     */
    public int focusState;

    public AudioFocusController(Context context, Looper looper, androidx.media3.exoplayer.e eVar) {
        this.audioManagerProvider = LazyFactory.memoize(() -> AudioFocusHelper2.getAudioManager(context));
        this.player = eVar;
        this.handler = new Handler(looper);
        this.focusState = 0;
    }

    /**
     * The system is only called when a request object exists and the state is not 0 or 1, for
     * example after focus was granted (2) or delayed (3).
     */
    public final void abandonFocus() {
        int i = this.focusState;
        if (!(i == 1 || i == 0) && this.focusRequest != null) {
            AudioFocusHelper2.abandonFocus(this.audioManagerProvider.get(), this.focusRequest);
        }
    }

    /**
     * Forwards code 33 and the argument to the player through its j member; nothing happens when
     * no player is attached.
     */
    public final void sendPlayerMessage(int i) {
        androidx.media3.exoplayer.e eVar = this.player;
        if (eVar != null) {
            eVar.j.g(33, i, 0).b();
        }
    }

    /**
     * Example: going from 2 to 4 changes the multiplier from 1.0 to 0.2 and sends code 34. Going
     * from 1 to 2 leaves it at 1.0, so no message is sent.
     */
    public final void setFocusState(int i) {
        if (this.focusState != i) {
            this.focusState = i;
            float f = 1.0f;
            if (i == 4) {
                f = 0.2f;
            }
            if (this.volumeMultiplier != f) {
                this.volumeMultiplier = f;
                androidx.media3.exoplayer.e eVar = this.player;
                if (eVar != null) {
                    eVar.j.m(34);
                }
            }
        }
    }

    /**
     * Returns 1 (focus held or not needed), 0 (waiting) or -1 (refused). When i is 1 or focusGain
     * is not 1, focus is abandoned and the state reset. When z is false, the current state is only
     * reported. When z is true and the state is already 2, it returns 1 without a new request.
     */
    public final int requestFocus(int i, boolean z) {
        if (i != 1) {
            int gain = this.focusGain;
            if (gain == 1) {
                int state = this.focusState;
                if (z) {
                    if (state != 2) {
                        AudioFocusHelper currentRequest = this.focusRequest;
                        // Built once and reused for every later request, so a change to
                        // audioAttributes after that point does not reach the system.
                        if (currentRequest == null) {
                            AudioFocusHelper.FocusHolder focusHolder;
                            if (currentRequest == null) {
                                focusHolder = new AudioFocusHelper.FocusHolder();
                                AudioAttributesWrapper defaultAttributes = AudioAttributesWrapper.DEFAULT;
                                focusHolder.value = gain;
                            } else {
                                focusHolder = new AudioFocusHelper.FocusHolder();
                                focusHolder.value = currentRequest.focusGain;
                            }
                            AudioAttributesWrapper attributes = this.audioAttributes;
                            // The request is marked as speech when the content type is 1; getClass
                            // on the next line throws if no attributes were set.
                            boolean isSpeech = attributes != null && attributes.contentType == 1;
                            attributes.getClass();
                            AudioFocusListener listener = new AudioFocusListener(this);
                            this.focusRequest = new AudioFocusHelper(focusHolder.value, listener, this.handler, attributes, isSpeech, true);
                        }
                        int result = AudioFocusHelper2.requestFocus(this.audioManagerProvider.get(), this.focusRequest);
                        // Result 1 counts as granted; a delayed result 2 sets state 3 and returns 0
                        // to wait for the callback; anything else sets state 1 and returns -1.
                        if (result == 2) {
                            setFocusState(3);
                            return 0;
                        }
                        if (result != 1) {
                            setFocusState(1);
                            return -1;
                        }
                        setFocusState(2);
                        return 1;
                    }
                } else {
                    if (state == 1) {
                        return -1;
                    }
                    if (state == 3) {
                        return 0;
                    }
                }
                return 1;
            }
        }
        // Reached both for i == 1 and for any gain other than 1.
        abandonFocus();
        setFocusState(0);
        return 1;
    }
}
