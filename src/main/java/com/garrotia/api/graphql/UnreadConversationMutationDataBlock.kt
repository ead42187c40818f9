/*
 * Defines an empty module-internal MutationBuilder block, so applying it makes no builder calls.
 */
package com.garrotia.api.graphql

import unnamed.MutationBuilder

internal val UnreadConversationMutationDataBlock: MutationBuilder.() -> Unit = {
}
