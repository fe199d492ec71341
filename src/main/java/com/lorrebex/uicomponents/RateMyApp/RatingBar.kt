/*
 * Builds a row of tappable stars, their count read from a styled attribute and their tint taken
 * from the theme's primary color. Each star is tagged with its 1-based position, and tapping it
 * passes that position to updateStars. updateStars finds stars by tag and swaps in fade-in or
 * fade-out animations, with rating holding the state between taps.
 */
package com.lorrebex.uicomponents.RateMyApp

import android.content.Context
import android.graphics.PorterDuff
import android.graphics.PorterDuffColorFilter
import androidx.vectordrawable.graphics.drawable.AnimatedVectorDrawableCompat
import android.util.AttributeSet
import android.util.TypedValue
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import com.lorrebex.uicomponents.Resources

class RatingBar(context: Context, attrs: AttributeSet) : LinearLayout(context, attrs) {
    var rating: Int = 0
    var stars: Int = 0
    var primaryColor: Int = 0

    init {
        val ta = context.theme.obtainStyledAttributes(attrs,
                Resources.Styleable.CustomRatingBar, 0, 0)
        try {
            stars = ta.getInteger(Resources.Styleable.CustomRatingBar_noOfStars, 0)
        } finally {
            ta.recycle()
        }
        // One params object is shared by every star, and setMargins takes raw pixels.
        val params = LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT)
        val margin = 8
        params.setMargins(margin, margin, margin, margin)

        val ta2 = context.obtainStyledAttributes(TypedValue().data, intArrayOf(Resources.ColorRes.colorPrimary))
        primaryColor = ta2.getColor(0, 0)
        ta2.recycle()

        // If noOfStars is absent, stars stays 0, the range is empty and no stars are added.
        for (i in 1..stars) {
            val imageView = ImageView(context)
            val drawable = AnimatedVectorDrawableCompat.create(context, Resources.DrawableRes.star_fade_in)
            drawable?.setColorFilter(PorterDuffColorFilter(primaryColor, PorterDuff.Mode.SRC_ATOP))
            // The tag is the star's position, which updateStars later uses to find it.
            imageView.tag = i
            imageView.setImageDrawable(drawable)
            imageView.layoutParams = params
            imageView.setOnClickListener { updateStars(i) }
            addView(imageView)
        }

    }

    /**
     * Animates only the stars that change between the old and the new rating.
     * Selecting the current rating again fades all its stars out and resets the rating to 0.
     */
    fun updateStars(rating: Int) {
        val oldRating: Int = this.rating
        this.rating = rating
        // These defaults handle tapping the current rating: with rating 3, tapping 3 fades out
        // stars 1..3.
        var ratingLoopStart: Int = 1
        var ratingLoopEnd: Int = rating
        var drawableIconToLoad: Int = Resources.DrawableRes.star_fade_out
        // Rising from 2 to 4 fades in stars 3..4, and falling from 4 to 2 fades out stars 3..4.
        if (oldRating < this.rating) {
            ratingLoopStart = oldRating + 1
            drawableIconToLoad = Resources.DrawableRes.star_fade_in
        } else if (oldRating > this.rating) {
            ratingLoopStart = this.rating + 1
            ratingLoopEnd = oldRating
        }
        for (i in ratingLoopStart..ratingLoopEnd) {
            val imgView = findViewWithTag<View>(i) as ImageView
            val drawable = AnimatedVectorDrawableCompat.create(context, drawableIconToLoad)
            drawable?.setColorFilter(PorterDuffColorFilter(primaryColor, PorterDuff.Mode.SRC_ATOP))
            imgView.setImageDrawable(drawable)
            drawable?.start()
        }
        // The reset comes after the loop, so the fade-out above still covered the tapped rating's
        // stars.
        if (oldRating == this.rating) {
            this.rating = 0
        }
    }
}
