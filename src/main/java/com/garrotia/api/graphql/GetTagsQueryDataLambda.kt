package com.garrotia.api.graphql

import unnamed.QueryMapping

internal object GetTagsQueryDataLambda: (QueryMapping) -> Unit {
    override fun invoke(mapping: QueryMapping) {
    }
}
