/*
 * Saves a PusherConfig, exposes defaultNumber, and reads and writes a wabaId per number UUID.
 */
package unnamed

interface LocalConfigDataSource {
    fun saveConfig(config: PusherConfig)
    val defaultNumber: String
    fun getWabaIdForNumber(numberUuid: String): String?
    fun setWabaIdForNumber(numberUuid: String, wabaId: String)
}
