package androidx.cardview;

public final class R {

  private R() {}

  public static final class attr {

    public static final int cardBackgroundColor = 2130903181;
    public static final int cardCornerRadius = 2130903182;
    public static final int cardElevation = 2130903183;
    public static final int cardMaxElevation = 2130903185;
    public static final int cardPreventCornerOverlap = 2130903186;
    public static final int cardUseCompatPadding = 2130903187;
    public static final int cardViewStyle = 2130903188;
    public static final int contentPadding = 2130903300;
    public static final int contentPaddingBottom = 2130903301;
    public static final int contentPaddingLeft = 2130903302;
    public static final int contentPaddingRight = 2130903303;
    public static final int contentPaddingTop = 2130903304;

    private attr() {}
  }

  public static final class color {

    public static final int cardview_dark_background = 2131034163;
    public static final int cardview_light_background = 2131034164;
    public static final int cardview_shadow_end_color = 2131034165;
    public static final int cardview_shadow_start_color = 2131034166;

    private color() {}
  }

  public static final class dimen {

    public static final int cardview_compat_inset_shadow = 2131099741;
    public static final int cardview_default_elevation = 2131099742;
    public static final int cardview_default_radius = 2131099743;

    private dimen() {}
  }

  public static final class style {

    public static final int Base_CardView = 2131820559;
    public static final int CardView = 2131820770;
    public static final int CardView_Dark = 2131820771;
    public static final int CardView_Light = 2131820772;

    private style() {}
  }

  public static final class styleable {

    public static final int[] CardView = {
        0x0101013f /*android:minWidth*/,
        0x01010140 /*android:minHeight*/,
        R.attr.cardBackgroundColor,
        R.attr.cardCornerRadius,
        R.attr.cardElevation,
        R.attr.cardMaxElevation,
        R.attr.cardPreventCornerOverlap,
        R.attr.cardUseCompatPadding,
        R.attr.contentPadding,
        R.attr.contentPaddingBottom,
        R.attr.contentPaddingLeft,
        R.attr.contentPaddingRight,
        R.attr.contentPaddingTop
    };
    public static final int CardView_android_minHeight = 1;
    public static final int CardView_android_minWidth = 0;
    public static final int CardView_cardBackgroundColor = 2;
    public static final int CardView_cardCornerRadius = 3;
    public static final int CardView_cardElevation = 4;
    public static final int CardView_cardMaxElevation = 5;
    public static final int CardView_cardPreventCornerOverlap = 6;
    public static final int CardView_cardUseCompatPadding = 7;
    public static final int CardView_contentPadding = 8;
    public static final int CardView_contentPaddingBottom = 9;
    public static final int CardView_contentPaddingLeft = 10;
    public static final int CardView_contentPaddingRight = 11;
    public static final int CardView_contentPaddingTop = 12;

    private styleable() {}
  }
}
