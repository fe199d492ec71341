package com.telretra.itv7.helpers

import android.content.Context
import android.content.Intent
import android.net.Uri
import android.text.Spannable
import android.text.method.LinkMovementMethod
import android.text.style.URLSpan
import android.view.MotionEvent
import android.widget.TextView

/**
 * A [LinkMovementMethod] that does not open links this app would handle itself (its own deep
 * links), so a banner cannot send the user back into the app; other links open as usual.
 */
class DeepLinkPreventionMovementMethod : LinkMovementMethod() {

    override fun onTouchEvent(widget: TextView, buffer: Spannable, event: MotionEvent): Boolean {
        if (event.action == MotionEvent.ACTION_UP) {
            val x = event.x.toInt() - widget.totalPaddingLeft + widget.scrollX
            val y = event.y.toInt() - widget.totalPaddingTop + widget.scrollY
            val layout = widget.layout
            val offset = layout.getOffsetForHorizontal(layout.getLineForVertical(y), x.toFloat())
            val link = buffer.getSpans(offset, offset, URLSpan::class.java).firstOrNull()
            if (link != null && isDeepLink(widget.context, link.url)) {
                return true
            }
        }
        return super.onTouchEvent(widget, buffer, event)
    }

    private fun isDeepLink(context: Context, url: String): Boolean =
        Intent(Intent.ACTION_VIEW, Uri.parse(url))
            .setPackage(context.packageName)
            .resolveActivity(context.packageManager) != null
}
