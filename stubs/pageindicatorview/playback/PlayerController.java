// Stand-in for part of PageIndicatorView (com.romandanylyk:pageindicatorview 1.0.x), which no registry serves:
// starts, ends and scrubs the page-change animation of the DrawStyle's animation type (the
// library's AnimationController). When a change ends, the last page is the selected one again.
package playback;

import animdata.AnimationValue;
import animtype.AnimationType;
import indicator.DrawStyle;

public class PlayerController {

    private final DrawStyle style;
    private final Player.Listener listener;
    private final Player player;

    public PlayerController(DrawStyle style, Player.Listener listener) {
        this.style = style;
        this.listener = listener;
        this.player = new Player(listener);
    }

    /** Plays the change from the last selected position to the selected one. */
    public void release() {
        if (style.getAnimationType() == AnimationType.NONE || style.getAnimationDuration() == 0) {
            settle();
            return;
        }
        player.play(style.getAnimationDuration(), new Runnable() {
            @Override
            public void run() {
                settle();
            }
        });
    }

    public void stop() {
        player.end();
    }

    /** Shows the change at progress (0 to 1) without running it, as a drag does. */
    public void setVolume(float progress) {
        player.end();
        listener.onValueUpdated(new AnimationValue(Math.max(0, Math.min(1, progress))));
    }

    private void settle() {
        style.setLastSelectedPosition(style.getSelectedPosition());
        style.setSelectingPosition(style.getSelectedPosition());
        listener.onValueUpdated(null);
    }
}
