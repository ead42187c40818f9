/*
 * Defines a MutationBuilder lambda whose empty body makes no builder calls.
 */
package com.garrotia.api.graphql

import unnamed.MutationBuilder

internal val ReadConversationMutationDataBlock: MutationBuilder.() -> Unit = {
}
