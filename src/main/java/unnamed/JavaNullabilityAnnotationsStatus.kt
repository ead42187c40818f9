/*
 * Holds a report level before a Kotlin version, that version and the level after it, with equals,
 * hashCode and toString written by hand over all three fields. Two instances are equal only when
 * every field matches.
 */
package unnamed

import kotlin.reflect.jvm.internal.impl.load.java.ReportLevel

class JavaNullabilityAnnotationsStatus(
    val reportLevelBefore: ReportLevel,
    val sinceVersion: KotlinVersion? = KotlinVersion(1, 0),
    val reportLevelAfter: ReportLevel = reportLevelBefore
) {
    companion object {
        /**
         * Uses STRICT for both levels, since reportLevelAfter defaults to reportLevelBefore, with
         * a since version of 1.0.
         */
        val DEFAULT = JavaNullabilityAnnotationsStatus(ReportLevel.STRICT)
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is JavaNullabilityAnnotationsStatus) return false

        if (reportLevelBefore != other.reportLevelBefore) return false
        if (sinceVersion != other.sinceVersion) return false
        if (reportLevelAfter != other.reportLevelAfter) return false

        return true
    }

    override fun hashCode(): Int {
        var result = reportLevelBefore.hashCode()
        // A null sinceVersion hashes as 0, which agrees with equals treating two null versions as
        // equal.
        result = 31 * result + (sinceVersion?.hashCode() ?: 0)
        result = 31 * result + reportLevelAfter.hashCode()
        return result
    }

    override fun toString(): String =
        "JavaNullabilityAnnotationsStatus(reportLevelBefore=$reportLevelBefore, sinceVersion=$sinceVersion, reportLevelAfter=$reportLevelAfter)"
}
