package com.lorrebex.uicomponents;

/**
 * The resource ids the older-version controls name (RatingBar), grouped as they call them.
 */
public final class Resources {
    public static final class Styleable {
        public static final int[] CustomRatingBar = R.styleable.CustomRatingBar;
        public static final int CustomRatingBar_noOfStars = R.styleable.CustomRatingBar_noOfStars;
    }

    public static final class ColorRes {
        public static final int colorPrimary = R.attr.colorPrimary;
    }

    public static final class DrawableRes {
        public static final int star_fade_in = R.drawable.star_fade_in;
        public static final int star_fade_out = R.drawable.star_fade_out;
    }
}
