/*
 * Sealed, serializable attachment contract; every implementation exposes an id, a name and a uri.
 */
package com.garrotia.entity.workspace

import java.io.Serializable

sealed interface Attachment : Serializable {
    val id: String
    val name: String
    val uri: String
}
