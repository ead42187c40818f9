package com.garrotia.entity

enum class Roaming(val server: String) {
    DYNAMIC(server = ""),
    AUSTRALIA(server = "sydney"),
    BRAZIL(server = "sao-paulo"),
    IRELAND(server = "dublin"),
    FRANKFURT(server = "frankfurt"),
    /**
     * Region keeps only the text before '#', so this entry's region is singapore, the same as
     * SINGAPORE's.
     */
    INDIA(server = "singapore#ap-south-1"),
    JAPAN(server = "tokyo"),
    MIDDLE_EAST(server = "frankfurt#me-central-1"),
    SINGAPORE(server = "singapore"),
    US_EAST_VA(server = "ashburn"),
    UMATILLA(server = "umatilla"),
    SOUTH_AFRICA(server = "dublin#af-south-1"),
    US_TEXAS(server = "umatilla#us-east-1-dfw-1");

    companion object {
        private val DEFAULT = DYNAMIC

        /**
         * Matches the whole server string, suffix included; any value not listed returns DYNAMIC
         * instead of throwing.
         */
        fun findByServer(server: String): Roaming =
            Roaming.entries.firstOrNull { it.server == server } ?: DEFAULT

        // Part of the server value before the '#' suffix
        val Roaming.region: String
            get() = server.split("#").firstOrNull().orEmpty()

        /** The Twilio edge of a roaming choice: its region (none for DYNAMIC, which the provider sends as its default edge). */
        fun toEdge(roaming: Roaming): String = roaming.region
    }
}
