/*
 * User profile record. defaultPrefix, pictureUrl and defaultLineId are var, so changing one
 * changes equals and hashCode, and an instance used as a hash map or set key is then no longer
 * found.
 */
package unnamed

import com.garrotia.entity.reference.LineId
import java.util.Date

data class CacheUser(
    val id: Int,
    val companyId: Int,
    val companyName: String,
    val state: String,
    var defaultPrefix: String?,
    val email: String,
    val firstName: String,
    val lastName: String,
    var pictureUrl: String?,
    var defaultLineId: LineId?,
    val extension: String,
    val currentRingtone: String,
    val language: String,
    val createdAt: Date,
    val roaming: String?,
    val isAbleToSendWhatsApp: Boolean,
    val wrapUpTime: Int
)
