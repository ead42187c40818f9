/*
 * Supplies an empty MutationBuilder block that leaves its receiver untouched when invoked.
 */
package com.garrotia.api.graphql

import unnamed.MutationBuilder

internal val SentMessageMutationDataBlock: MutationBuilder.() -> Unit = {
}
