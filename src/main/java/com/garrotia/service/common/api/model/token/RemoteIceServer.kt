package com.garrotia.service.common.api.model.token

import com.garrotia.service.common.api.model.token.adapter.StringArrayJsonAdapter
import unnamed.Mp2
import unnamed.b61

/**
 * Every field is nullable, so consumers must cope with url and urls each being absent.
 */
data class RemoteIceServer(
    @Mp2("credential")
    val credentials: String?,
    @Mp2("url")
    val url: String?,
    @Mp2("urls")
    @b61(StringArrayJsonAdapter::class)
    val urls: List<String>?,
    @Mp2("username")
    val username: String?,
)
