/*
 * Names two feature areas: the conversations list and messaging.
 */
package com.garrotia.service.cache.conversationfilter

enum class FeatureType {
    CONVERSATIONS_LIST,
    MESSAGING,
}
