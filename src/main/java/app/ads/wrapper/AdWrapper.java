package app.ads.wrapper;

import androidx.annotation.NonNull;

import indicator.DrawStyle;
import playback.Player;
import playback.PlayerController;

/**
 * Null-safe wrapper around a {@link PlayerController} with this interface:
 * public void stop()
 * public void release()
 * public void setVolume(float value)
 */
public class AdWrapper {

    /**
     * Public and non-final, so it can be replaced or set to null from outside. Every method below
     * checks it for null before use.
     */
    public PlayerController delegate;

    public AdWrapper(@NonNull DrawStyle drawStyle,
                     @NonNull Player.Listener listener) {
        delegate = new PlayerController(drawStyle, listener);
    }

    /**
     * Stops the controller first and only then releases it.
     */
    public void release() {
        if (delegate != null) {
            delegate.stop();
            delegate.release();
        }
    }

    public void stop() {
        if (delegate != null) {
            delegate.stop();
        }
    }

    public void setVolume(float value) {
        if (delegate != null) {
            delegate.setVolume(value);
        }
    }

}
