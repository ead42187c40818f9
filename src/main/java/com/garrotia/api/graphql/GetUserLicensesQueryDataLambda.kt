package com.garrotia.api.graphql

import unnamed.QueryMapping

internal object GetUserLicensesQueryDataLambda: (QueryMapping) -> Unit {
    override fun invoke(mapping: QueryMapping) {
    }
}
