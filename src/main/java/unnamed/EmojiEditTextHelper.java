/*
 * Serves two separate roles, depending on which constructor built it. Built from an EditText, it
 * wires up emoji support: it wraps key listeners and input connections and switches the text
 * watcher's emoji processing on or off, including from XML attributes. Built from an Extra and an
 * ILogger, it is a filtering logger that forwards each log call to the wrapped logger only when
 * isEnabled passes. The methods of each role cast host and delegate to that role's types, so
 * calling one on an instance built for the other role throws ClassCastException.
 */
package unnamed;

import android.content.res.TypedArray;
import android.text.method.KeyListener;
import android.text.method.NumberKeyListener;
import android.util.AttributeSet;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputConnection;
import android.widget.EditText;

import androidx.emoji2.text.EmojiCompat;

import io.sentry.ILogger;

import java.util.concurrent.locks.ReentrantReadWriteLock;

public final class EmojiEditTextHelper implements ILogger {

    // the EditText, or the logger options when used as a logger
    public final Object host;

    // the emoji helper, or the wrapped logger when used as a logger
    public final Object delegate;

    public EmojiEditTextHelper(EditText editText) {
        this.host = editText;
        this.delegate = new EmojiEditHelper(editText);
    }

    public KeyListener wrapKeyListener(KeyListener keyListener) {
        // Number listeners are returned unchanged, and a listener that is already wrapped is not
        // wrapped a second time.
        if ((keyListener instanceof NumberKeyListener) || (keyListener instanceof EmojiKeyListener)) {
            return keyListener;
        }
        if (keyListener == null) {
            return null;
        }
        return keyListener instanceof NumberKeyListener ? keyListener : new EmojiKeyListener(keyListener);
    }

    @Override
    public void log(LogLevel level, String message, Object... args) {
        if (isEnabled(level)) {
            ((ILogger) this.delegate).log(level, message, args);
        }
    }

    @Override
    public boolean isEnabled(LogLevel level) {
        Extra extra = (Extra) this.host;
        LogLevel diagnosticLevel = extra.getDiagnosticLevel();
        // A message passes only when the level is non-null, debug mode is on and the level's enum
        // order is at or above the diagnostic level's. For example, with a diagnostic ordinal of
        // 1, ordinal 0 is dropped and ordinal 2 passes.
        return level != null && extra.isDebug() && level.ordinal() >= diagnosticLevel.ordinal();
    }

    @Override
    public void log(LogLevel level, Throwable throwable, String message, Object... args) {
        if (isEnabled(level)) {
            ((ILogger) this.delegate).log(level, throwable, message, args);
        }
    }

    @Override
    public void log(LogLevel level, String message, Throwable throwable) {
        if (isEnabled(level)) {
            ((ILogger) this.delegate).log(level, message, throwable);
        }
    }

    public void initFromAttributes(AttributeSet attributeSet, int i) {
        TypedArray typedArray = ((EditText) this.host).getContext().obtainStyledAttributes(attributeSet, ResourceAttrs.attrsFlow, i, 0);
        boolean enabled;
        try {
            // When the attribute at index 14 is absent, emoji processing stays enabled by default.
            enabled = typedArray.hasValue(14) ? typedArray.getBoolean(14, true) : true;
        } finally {
            // Recycling in finally returns the TypedArray even if reading throws, and the flag is
            // applied only after that.
            typedArray.recycle();
        }
        setEmojiEnabled(enabled);
    }

    public EmojiInputConnection onCreateInputConnection(InputConnection inputConnection, EditorInfo editorInfo) {
        EmojiEditHelper emojiEditHelper = (EmojiEditHelper) this.delegate;
        // A null connection yields null, an existing EmojiInputConnection is reused as is, and any
        // other connection is wrapped around the helper's EditText.
        EmojiInputConnection emojiInputConnection = inputConnection == null ? null : inputConnection instanceof EmojiInputConnection ? (EmojiInputConnection) inputConnection : new EmojiInputConnection(emojiEditHelper.impl.editText, inputConnection, editorInfo);
        return emojiInputConnection;
    }

    public void setEmojiEnabled(boolean z) {
        EmojiTextWatcher textWatcher = ((EmojiEditHelper) this.delegate).impl.textWatcher;
        // Does nothing when the state already matches, so repeated calls with the same value have
        // no effect.
        if (textWatcher.enabled != z) {
            if (textWatcher.initCallback != null) {
                EmojiCompat emojiCompat = EmojiCompat.get();
                EmojiTextWatcher.InitCallback initCallback = textWatcher.initCallback;
                DrawableUtils.checkNotNull(initCallback, "initCallback cannot be null");
                // The pending init callback is removed from EmojiCompat's callback list under its
                // write lock, so it no longer fires for this watcher.
                ReentrantReadWriteLock reentrantReadWriteLock = emojiCompat.mInitLock;
                reentrantReadWriteLock.writeLock().lock();
                try {
                    emojiCompat.mInitCallbacks.remove(initCallback);
                } finally {
                    reentrantReadWriteLock.writeLock().unlock();
                }
            }
            textWatcher.enabled = z;
            if (z) {
                // Turning processing back on reprocesses the current text at once, using
                // EmojiCompat's present load state.
                EmojiTextWatcher.updateText(textWatcher.editText, EmojiCompat.get().getLoadState());
            }
        }
    }

    public EmojiEditTextHelper(Extra extra, ILogger iLogger) {
        this.host = extra;
        this.delegate = iLogger;
    }
}
