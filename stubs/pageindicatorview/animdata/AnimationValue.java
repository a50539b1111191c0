// Stand-in for part of PageIndicatorView (com.romandanylyk:pageindicatorview 1.0.x), which no registry serves:
// the state of a running page-change animation, as a fraction from 0 (last page) to 1 (new page).
package animdata;

public class AnimationValue {

    private final float fraction;

    public AnimationValue(float fraction) {
        this.fraction = fraction;
    }

    public float getFraction() {
        return fraction;
    }
}
