/*
 * Shows a full-screen banner whose title and body come from the launching Intent's extras and are
 * rendered as HTML with white links. Resource defaults are used when extras are missing. Pressing
 * back closes this task's whole activity stack instead of returning to the previous screen.
 */
package com.telretra.itv7.ui.activities

import android.graphics.Color
import android.os.Bundle
import android.text.Html
import com.telretra.itv7.R
import com.telretra.itv7.databinding.ActivityServiceBannerBinding
import com.telretra.itv7.helpers.DeepLinkPreventionMovementMethod
import dagger.hilt.android.AndroidEntryPoint

@AndroidEntryPoint
class ServiceBannerActivity : Hilt_ServiceBannerActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val binding = ActivityServiceBannerBinding.inflate(layoutInflater)
        // The default string is used when there are no extras at all or when the key is absent.
        val title = intent.extras?.getString(TITLE_KEY) ?: getString(R.string.banner_title_default)
        val message = intent.extras?.getString(BODY_KEY) ?: getString(R.string.banner_message_default)

        with(binding.title) {
            // Each TextView gets its own DeepLinkPreventionMovementMethod instance, which decides
            // how taps on links in the text are handled.
            movementMethod = DeepLinkPreventionMovementMethod()
            text = Html.fromHtml(title, Html.FROM_HTML_MODE_LEGACY)
            setLinkTextColor(Color.WHITE)
        }
        with(binding.body) {
            movementMethod = DeepLinkPreventionMovementMethod()
            text = Html.fromHtml(message, Html.FROM_HTML_MODE_LEGACY)
            setLinkTextColor(Color.WHITE)
        }

        setContentView(binding.root)
    }

    override fun onBackPressed() {
        super.onBackPressed()
        // finishAffinity also finishes every activity below this one that shares its affinity in
        // the task.
        finishAffinity()
    }

    companion object {
        /**
         * Callers must put the banner text under these exact keys.
         */
        const val TITLE_KEY = "title"
        const val BODY_KEY = "body"
    }

}
