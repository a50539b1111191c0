// Stand-in for part of PageIndicatorView (com.romandanylyk:pageindicatorview 1.0.x), which no registry serves:
// the axis the dots are laid out on.
package indicator;

public enum Orientation {HORIZONTAL, VERTICAL}
