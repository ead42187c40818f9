/*
 * Holds an empty SubscriptionBuilder block, visible only within this module.
 */
package com.garrotia.api.graphql

import unnamed.SubscriptionBuilder

internal val OnWorkspaceConversationUpdatedSubscriptionDataBlock: SubscriptionBuilder.() -> Unit = {
}
