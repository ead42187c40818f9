/*
 * Supplies a MutationBuilder block with no statements, so the receiver stays unchanged.
 */
package com.garrotia.api.graphql

import unnamed.MutationBuilder

internal val MarkAllAsReadMutationDataBlock: MutationBuilder.() -> Unit = {
}
