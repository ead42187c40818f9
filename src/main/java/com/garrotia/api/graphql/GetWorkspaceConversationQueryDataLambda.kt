package com.garrotia.api.graphql

import unnamed.QueryMapping

internal object GetWorkspaceConversationQueryDataLambda: (QueryMapping) -> Unit {
    override fun invoke(mapping: QueryMapping) {
    }
}
