package com.garrotia.api.graphql

import unnamed.QueryMapping

internal object GetWorkspaceConversationsQueryDataLambda: (QueryMapping) -> Unit {
    override fun invoke(mapping: QueryMapping) {
    }
}
