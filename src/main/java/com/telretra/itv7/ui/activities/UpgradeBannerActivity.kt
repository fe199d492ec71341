/*
 * Shows an upgrade prompt built from an UpgradeBanner passed under INFO_KEY. When the extra is
 * absent or not an UpgradeBanner, each field falls back to string resources or a default
 * application id. Title and message are rendered from HTML with DeepLinkPreventionMovementMethod
 * attached. The button opens the store listing for the chosen id.
 */
package com.telretra.itv7.ui.activities

import android.content.ActivityNotFoundException
import android.content.Intent
import android.graphics.Color
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.os.Parcelable
import android.text.Html
import androidx.appcompat.app.AppCompatActivity
import com.telretra.itv7.R
import com.telretra.itv7.data.banner.UpgradeBanner
import com.telretra.itv7.databinding.ActivityUpgradeBannerBinding
import com.telretra.itv7.helpers.DeepLinkPreventionMovementMethod

class UpgradeBannerActivity : AppCompatActivity() {

	companion object {
		const val INFO_KEY = "info"
	}

	override fun onCreate(savedInstanceState: Bundle?) {
		super.onCreate(savedInstanceState)
		val binding = ActivityUpgradeBannerBinding.inflate(layoutInflater)
		setContentView(binding.root)

		@Suppress("DEPRECATION")
		val banner = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
			intent.getParcelableExtra(INFO_KEY, UpgradeBanner::class.java)
		} else {
			intent.getParcelableExtra<Parcelable>(INFO_KEY) as? UpgradeBanner
		}

		// Each value falls back on its own, so a banner whose titleHtml is null still gets the
		// resource title.
		val upgradeBannerTitle = banner?.titleHtml ?: getString(R.string.app_update_title)
		val upgradeBannerMessage = banner?.bodyHtml ?: getString(R.string.app_update_message)
		val upgradeBannerApplicationId = banner?.productionAppId ?: "com.example.app"

		binding.run {
			title.apply {
				movementMethod = DeepLinkPreventionMovementMethod()
				// This overload needs API 24 or later.
				text = Html.fromHtml(upgradeBannerTitle, Html.FROM_HTML_MODE_LEGACY)
				setLinkTextColor(Color.BLUE)
			}
			message.apply {
				movementMethod = DeepLinkPreventionMovementMethod()
				text = Html.fromHtml(upgradeBannerMessage, Html.FROM_HTML_MODE_LEGACY)
				setLinkTextColor(Color.BLUE)
			}
			version.text = "v6.1.0"
			updateButton.setOnClickListener {
				openPlayStore(upgradeBannerApplicationId)
			}
		}
	}

	private fun openPlayStore(applicationId: String){
		try{
			// Tries the market scheme first; if no app handles it, ActivityNotFoundException sends
			// the same id to the web listing instead.
			startActivity(Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=${applicationId}")))
		} catch(e: ActivityNotFoundException) {
			startActivity(Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=${applicationId}")))
		}
	}
}
