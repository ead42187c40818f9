/*
 * Holds a version status together with an optional minimum OS string and obsolescence date.
 */
package unnamed

import com.garrotia.entity.version.VersionStatus
import java.util.Date

data class Version(
    val status: VersionStatus,
    val minOS: String?,
    val obsolescenceDate: Date?
)
