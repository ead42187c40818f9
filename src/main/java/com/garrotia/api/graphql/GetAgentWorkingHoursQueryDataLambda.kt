package com.garrotia.api.graphql

import unnamed.QueryMapping

internal object GetAgentWorkingHoursQueryDataLambda: (QueryMapping) -> Unit {
    override fun invoke(mapping: QueryMapping) {
    }
}
