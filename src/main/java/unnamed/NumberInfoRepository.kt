/*
 * Declares two suspending lookups for a phone number on a line, one of them also taking a screen
 * name; neither returns a value.
 */
package unnamed

interface NumberInfoRepository {
    suspend fun fetchNumberInfo(lineId: Int, phoneNumber: String)
    suspend fun fetchNumberInfoForScreen(lineId: Int, phoneNumber: String, screen: String)
}
