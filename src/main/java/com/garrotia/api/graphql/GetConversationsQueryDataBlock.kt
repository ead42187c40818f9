/*
 * Supplies an empty QueryBuilder extension lambda that leaves its receiver untouched.
 */
package com.garrotia.api.graphql

import unnamed.QueryBuilder

internal val GetConversationsQueryDataBlock: QueryBuilder.() -> Unit = {
}
