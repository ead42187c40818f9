/*
 * Singleton one-argument function whose invoke ignores its Builder and does nothing.
 */
package com.garrotia.api.graphql

import kotlin.jvm.internal.Lambda
import unnamed.Builder

internal object ListTemplatesDataLambda : Lambda<Unit>(1), Function1<Builder, Unit> {
  override fun invoke(_argument: Builder) {
  }
}
