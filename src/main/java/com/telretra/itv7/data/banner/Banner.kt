/*
 * Holds a banner's show flag, title and body, each nullable.
 */
package com.telretra.itv7.data.banner

import com.telretra.itv7.utility.OpenForTesting

@OpenForTesting
data class Banner(val showBanner: Boolean?, val title: String?, val body: String?)
