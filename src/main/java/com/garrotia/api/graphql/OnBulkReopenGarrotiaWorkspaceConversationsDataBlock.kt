/*
 * Applying this block adds no fields to the ResponseFieldMapBuilder.
 */
package com.garrotia.api.graphql

internal object OnBulkReopenGarrotiaWorkspaceConversationsDataBlock: (ResponseFieldMapBuilder) -> kotlin.Unit {
  override fun invoke(_builder: ResponseFieldMapBuilder) {
  }
}
