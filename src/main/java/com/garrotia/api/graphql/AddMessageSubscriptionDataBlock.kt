/*
 * Holds an empty SubscriptionBuilder lambda, which makes no calls on the builder.
 */
package com.garrotia.api.graphql

import unnamed.SubscriptionBuilder

internal val AddMessageSubscriptionDataBlock: SubscriptionBuilder.() -> Unit = {
}
