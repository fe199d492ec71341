/*
 * Pairs a topic specification with a type, defaulting to event updates.
 */
package com.telretra.itv7.data.nss.model

data class Topic(
   val topicSpecification: TopicSpecification
   ,val topicType: String = "EVENT_UPDATE"
)
