// Stand-in for part of PageIndicatorView (com.romandanylyk:pageindicatorview 1.0.x), which no registry serves:
// runs one page-change animation and hands each frame's AnimationValue to its listener
// (the library's ValueController; AdWrapper drives it through PlayerController).
package playback;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;

import androidx.annotation.Nullable;

import animdata.AnimationValue;

public class Player {

    private final Listener listener;
    private ValueAnimator animator;

    public Player(Listener listener) {
        this.listener = listener;
    }

    /** Animates the fraction 0 to 1 over duration ms, then runs onEnd. */
    public void play(long duration, final Runnable onEnd) {
        animator = ValueAnimator.ofFloat(0, 1).setDuration(duration);
        animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                listener.onValueUpdated(new AnimationValue((float) animation.getAnimatedValue()));
            }
        });
        animator.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                onEnd.run();
            }
        });
        animator.start();
    }

    /** Jumps a running animation to its end. */
    public void end() {
        if (animator != null && animator.isStarted()) {
            animator.end();
        }
        animator = null;
    }

    public interface Listener {
        /** A null value means no animation is running: the dots are drawn at rest. */
        void onValueUpdated(@Nullable AnimationValue value);
    }
}
