package com.garrotia.api.graphql

import unnamed.QueryMapping

internal object GetWhatsappRegistrationStatusQueryDataLambda: (QueryMapping) -> Unit {
    override fun invoke(mapping: QueryMapping) {
    }
}
