/*
 * Wraps one non-null URL string as a single-field value object.
 */
package com.garrotia.api.rest.avatar.model

data class RemoteFileUpload(val url: String)
