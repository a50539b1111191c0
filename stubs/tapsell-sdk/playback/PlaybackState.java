// Stand-in for Tapsell SDK 4.7.4's video playback state playback.PlaybackState (not served): position, progress and whether
// ticking stopped, kept in the activity's saved state.
package playback;

import android.os.Bundle;

public class PlaybackState {
    private boolean tickingStopped, positionSaved, progressLocked;
    private int savedPosition, durationSeconds, playedSeconds, playedPercentage;

    public boolean isTickingStopped() {
        return tickingStopped;
    }

    public boolean isPositionSaved() {
        return positionSaved;
    }

    public void setPositionSaved(boolean positionSaved) {
        this.positionSaved = positionSaved;
    }

    public int getSavedPosition() {
        return savedPosition;
    }

    public void setSavedPosition(int savedPosition) {
        this.savedPosition = savedPosition;
    }

    public boolean isProgressLocked() {
        return progressLocked;
    }

    public void setDurationSeconds(int durationSeconds) {
        this.durationSeconds = durationSeconds;
    }

    public void setPlayedSeconds(int playedSeconds) {
        this.playedSeconds = playedSeconds;
    }

    public void setPlayedPercentage(int playedPercentage) {
        this.playedPercentage = playedPercentage;
    }

    public void saveTo(Bundle bundle) {
        bundle.putBoolean("position_saved", positionSaved);
        bundle.putInt("saved_position", savedPosition);
        bundle.putInt("played_seconds", playedSeconds);
        bundle.putInt("played_percentage", playedPercentage);
    }

    public Bundle extractFrom(Bundle bundle) {
        if (bundle != null) {
            positionSaved = bundle.getBoolean("position_saved", positionSaved);
            savedPosition = bundle.getInt("saved_position", savedPosition);
            playedSeconds = bundle.getInt("played_seconds", playedSeconds);
            playedPercentage = bundle.getInt("played_percentage", playedPercentage);
        }
        return bundle;
    }
}
