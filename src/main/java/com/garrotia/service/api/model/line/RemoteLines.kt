package com.garrotia.service.api.model.line

import unnamed.e34

/**
 * Holds the "numbers" array of a lines response.
 */
data class RemoteLines(

    @e34("numbers")
    val numbers: List<ApiRemoteLine>

)
