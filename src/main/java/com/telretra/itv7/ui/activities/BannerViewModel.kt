/*
 * Carries the non-null title and message that the banner layout binds to.
 */
package com.telretra.itv7.ui.activities

data class BannerViewModel(
    val title: String,
    val message: String
)
