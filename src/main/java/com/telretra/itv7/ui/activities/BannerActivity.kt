/*
 * Shows a banner whose title and body come from intent extras, with string resources as fallbacks
 * when either is absent. Pressing back finishes this activity and every activity below it in the
 * task.
 */
package com.telretra.itv7.ui.activities

import android.os.Bundle
import com.telretra.itv7.R
import com.telretra.itv7.databinding.ActivityBannerBinding
import dagger.hilt.android.AndroidEntryPoint

@AndroidEntryPoint
class BannerActivity : Hilt_BannerActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val binding = ActivityBannerBinding.inflate(layoutInflater)

        // If the intent has no extras, both safe calls give null and the default texts are used.
        val title = intent.extras?.getString(TITLE_KEY)
        val message = intent.extras?.getString(BODY_KEY)

        binding.banner = BannerViewModel(
            title = title ?: getString(R.string.banner_title_default),
            message = message ?: getString(R.string.banner_message_default),
        )

        setContentView(binding.root)
    }

    override fun onBackPressed() {
        super.onBackPressed()
        finishAffinity()
    }

    companion object {
        const val TITLE_KEY = "title"
        const val BODY_KEY = "body"
    }
}
