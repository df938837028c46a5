/*
 * Turns Android audio focus changes into calls on one AudioFocusController. Each change sends a
 * player message, sets the controller's focus state, or both. A full loss also abandons focus, and
 * codes it does not recognise are only logged.
 */
package unnamed;

import android.media.AudioManager;

public final class AudioFocusListener implements AudioManager.OnAudioFocusChangeListener {
    public final AudioFocusController owner;

    public AudioFocusListener(AudioFocusController owner) {
        this.owner = owner;
    }

    @Override // android.media.AudioManager.OnAudioFocusChangeListener
    public final void onAudioFocusChange(int focusChange) {
        AudioAttributesWrapper audioAttributes;
        AudioFocusController audioFocusController = this.owner;
        // getClass() only forces a NullPointerException when no owner was given, before any branch
        // runs.
        audioFocusController.getClass();
        if (focusChange == -3 || focusChange == -2) {
            // Reached for -3 (a loss where ducking is allowed) and for -2. A duck with null
            // attributes or a contentType other than 1 only sets state 4. A contentType of 1 is
            // handled the same way as -2.
            if (focusChange != -2 && ((audioAttributes = audioFocusController.audioAttributes) == null || audioAttributes.contentType != 1)) {
                audioFocusController.setFocusState(4);
                return;
            }
            audioFocusController.sendPlayerMessage(0);
            audioFocusController.setFocusState(3);
        } else if (focusChange == -1) {
            audioFocusController.sendPlayerMessage(-1);
            audioFocusController.abandonFocus();
            audioFocusController.setFocusState(1);
        } else if (focusChange == 1) {
            audioFocusController.setFocusState(2);
            audioFocusController.sendPlayerMessage(1);
        } else {
            String prefix = "Unknown focus change type: ";
            Logging.internalLog(focusChange, prefix, "AudioFocusManager");
        }
    }
}
