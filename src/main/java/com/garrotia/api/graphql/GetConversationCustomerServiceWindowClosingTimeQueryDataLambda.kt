package com.garrotia.api.graphql

import unnamed.QueryMapping

internal object GetConversationCustomerServiceWindowClosingTimeQueryDataLambda: (QueryMapping) -> Unit {
    override fun invoke(mapping: QueryMapping) {
    }
}
