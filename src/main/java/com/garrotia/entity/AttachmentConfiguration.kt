/*
 * Serializable limits on attachment count, total size and allowed media types.
 */
package com.garrotia.entity

import java.io.Serializable

interface AttachmentConfiguration : Serializable {
    val maxNumberOfFiles: Int
    val totalSizeLimit: Int
    val mediaTypes: List<MediaType>
}
