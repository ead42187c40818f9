package com.garrotia.api.graphql

import unnamed.QueryMapping

internal object GetCallTimelineQueryDataLambda: (QueryMapping) -> Unit {
    override fun invoke(mapping: QueryMapping) {
    }
}
