/*
 * Holds an empty SubscriptionBuilder lambda; running it makes no builder calls.
 */
package com.garrotia.api.graphql

import unnamed.SubscriptionBuilder

internal val OnNotifyConversationsAllReadSubscriptionDataBlock: SubscriptionBuilder.() -> Unit = {
}
