/*
 * Supplies a SubscriptionBuilder extension lambda that performs no calls on its receiver.
 */
package com.garrotia.api.graphql

import unnamed.SubscriptionBuilder

internal val OnWorkspaceConversationCreatedSubscriptionDataBlock: SubscriptionBuilder.() -> Unit = {
}
