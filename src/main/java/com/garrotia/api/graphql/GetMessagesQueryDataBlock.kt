/*
 * Holds a QueryBuilder block with an empty body, so invoking it makes no builder calls.
 */
package com.garrotia.api.graphql

import unnamed.QueryBuilder

internal val GetMessagesQueryDataBlock: QueryBuilder.() -> Unit = {
}
