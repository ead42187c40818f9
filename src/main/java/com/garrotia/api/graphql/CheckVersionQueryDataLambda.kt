package com.garrotia.api.graphql

import kotlin.jvm.internal.Lambda

import unnamed.QueryMapping

// Empty block; leaves the builder unchanged.
internal object CheckVersionQueryDataLambda : Lambda<Unit>(1), Function1<QueryMapping, Unit> {
    /**
     * The mapping argument is never read or modified.
     */
    override fun invoke(mapping: QueryMapping) {
    }
}
