package com.garrotia.api.graphql

import unnamed.QueryMapping

internal object GetWorkspaceConversationByLineIdAndPhoneNumberQueryDataLambda: (QueryMapping) -> Unit {
    override fun invoke(mapping: QueryMapping) {
    }
}
