/*
 * Defines a module-internal QueryBuilder block whose empty body makes no builder calls.
 */
package com.garrotia.api.graphql

import unnamed.QueryBuilder

internal val GetConversationQueryDataBlock: QueryBuilder.() -> Unit = {
}
