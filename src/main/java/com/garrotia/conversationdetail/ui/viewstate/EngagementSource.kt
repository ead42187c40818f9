/*
 * Enumerates three engagement sources: inbound, outbound and actions.
 */
package com.garrotia.conversationdetail.ui.viewstate

enum class EngagementSource {

    INBOUND,
    OUTBOUND,
    ACTIONS
}
