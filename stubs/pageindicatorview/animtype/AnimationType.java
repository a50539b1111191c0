// Stand-in for part of PageIndicatorView (com.romandanylyk:pageindicatorview 1.0.x), which no registry serves:
// the animation types the piv_animationType attribute selects.
package animtype;

public enum AnimationType {NONE, COLOR, SCALE, WORM, SLIDE, FILL, THIN_WORM, DROP, SWAP, SCALE_DOWN}
