package com.garrotia.api.graphql

import unnamed.QueryMapping

internal object GetConversationEngagementsByLineIdAndPhoneNumberQueryDataLambda: (QueryMapping) -> Unit {
    override fun invoke(mapping: QueryMapping) {
    }
}
