/*
 * Defines an empty QueryBuilder lambda, visible only inside this module.
 */
package com.garrotia.api.graphql

import unnamed.QueryBuilder

internal val GetUnreadConversationsCountQueryDataBlock: QueryBuilder.() -> Unit = {
}
