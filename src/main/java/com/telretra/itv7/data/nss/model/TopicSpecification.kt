/*
 * Identifies a topic by an optional event id and market id.
 */
package com.telretra.itv7.data.nss.model

data class TopicSpecification(
   val eventId: Long? = null,
   val marketId: String? = null
)
