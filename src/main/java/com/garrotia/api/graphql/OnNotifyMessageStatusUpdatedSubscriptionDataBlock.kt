/*
 * Defines a module-internal SubscriptionBuilder block with an empty body that leaves its receiver
 * untouched.
 */
package com.garrotia.api.graphql

import unnamed.SubscriptionBuilder

internal val OnNotifyMessageStatusUpdatedSubscriptionDataBlock: SubscriptionBuilder.() -> Unit = {
}
