package com.garrotia.api.graphql

import unnamed.QueryMapping

internal object GetConversationEngagementsQueryDataLambda: (QueryMapping) -> Unit {
    override fun invoke(mapping: QueryMapping) {
    }
}
