package com.garrotia.api.graphql

import unnamed.QueryMapping

internal object GetCallTranscriptionsQueryDataLambda: (QueryMapping) -> Unit {
    override fun invoke(mapping: QueryMapping) {
    }
}
