package com.garrotia.api.graphql

import unnamed.QueryMapping

internal object GetUnreadWorkspaceConversationsCountQueryDataLambda: (QueryMapping) -> Unit {
    override fun invoke(mapping: QueryMapping) {
    }
}
