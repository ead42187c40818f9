/*
 * Describes one allowed attachment type by MIME type, accepted extensions and maximum size.
 */
package com.garrotia.entity

import java.io.Serializable

data class MediaType(
    val mimeType: String,
    val extension: List<String>,
    val maxSize: Int
) : Serializable
