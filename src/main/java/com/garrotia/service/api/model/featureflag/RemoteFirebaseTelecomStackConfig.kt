package com.garrotia.service.api.model.featureflag

import unnamed.Mp2

data class RemoteFirebaseTelecomStackConfig(
    @Mp2("preferred")
    val preferred: Boolean,
    @Mp2("allow")
    val allow: List<Entry>?,
    @Mp2("block")
    val block: List<Entry>?,
) {
    data class Entry(
        @Mp2("manufacturer")
        val manufacturer: String,
        @Mp2("os")
        val os: OSRange?,
    ) {
        /**
         * Either bound may be null, and os itself may be null, so a full range is never
         * guaranteed.
         */
        data class OSRange(
            @Mp2("from")
            val from: Int?,
            @Mp2("to")
            val to: Int?,
        )
    }
}
