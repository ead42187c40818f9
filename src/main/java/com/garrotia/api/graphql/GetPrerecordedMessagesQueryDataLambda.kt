package com.garrotia.api.graphql

import unnamed.QueryMapping

internal object GetPrerecordedMessagesQueryDataLambda: (QueryMapping) -> Unit {
    override fun invoke(mapping: QueryMapping) {
    }
}
