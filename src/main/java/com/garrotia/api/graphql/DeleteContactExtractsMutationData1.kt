/*
 * A singleton DeleteContactExtractsBuilder block whose invoke returns Unit without touching the
 * builder.
 */
package com.garrotia.api.graphql

import unnamed.DeleteContactExtractsBuilder

internal object DeleteContactExtractsMutationData1 : Function1<DeleteContactExtractsBuilder, Unit> {
  override fun invoke(builder: DeleteContactExtractsBuilder) {
    // Empty builder block: configures nothing.
  }
}
