/*
 * A builder block that adds nothing to the given QueryBuilder.
 */
package com.garrotia.api.graphql

internal object SearchCallEngagementsDataBlock: (QueryBuilder) -> kotlin.Unit {
  override fun invoke(_builder: QueryBuilder) {
  }
}
