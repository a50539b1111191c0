// Stand-in for part of PageIndicatorView (com.romandanylyk:pageindicatorview 1.0.x), which no registry serves:
// how the indicator follows right-to-left layouts.
package indicator;

public enum RtlMode {On, Off, Auto}
