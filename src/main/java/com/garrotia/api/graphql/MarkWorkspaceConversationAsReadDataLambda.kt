/*
 * Singleton one-argument function whose invoke takes a MutationMapping, ignores it, and returns
 * Unit.
 */
package com.garrotia.api.graphql

import kotlin.jvm.internal.Lambda
import unnamed.MutationMapping

internal object MarkWorkspaceConversationAsReadDataLambda : Lambda<Unit>(1), Function1<MutationMapping, Unit> {
  override fun invoke(_argument: MutationMapping) {
  }
}
