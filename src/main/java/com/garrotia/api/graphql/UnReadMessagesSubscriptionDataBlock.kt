/*
 * Holds a SubscriptionBuilder extension lambda with no statements in its body.
 */
package com.garrotia.api.graphql

import unnamed.SubscriptionBuilder

internal val UnReadMessagesSubscriptionDataBlock: SubscriptionBuilder.() -> Unit = {
}
