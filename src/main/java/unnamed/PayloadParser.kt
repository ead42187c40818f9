package unnamed

import java.text.ParseException

interface PayloadParser {
    /**
     * parsePayload suspends and may throw ParseException. parseAsync returns a pushed message
     * instead.
     */
    @Throws(ParseException::class)
    suspend fun parsePayload(payload: String): Call3

    fun parseAsync(payload: String): PushMessage
}
