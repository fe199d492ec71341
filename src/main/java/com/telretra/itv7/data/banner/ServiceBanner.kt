/*
 * Domain service banner with a nullable show flag plus HTML title and body.
 */
package com.telretra.itv7.data.banner

import com.telretra.itv7.utility.OpenForTesting

@OpenForTesting
data class ServiceBanner(
    val showBanner: Boolean?,
    val titleHtml: String?,
    val bodyHtml: String?,
)
