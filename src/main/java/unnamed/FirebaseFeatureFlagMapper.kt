/*
 * Each public check parses a remote config string with Gson and matches it against the running
 * device and the given ids. The three targeting checks share one rule reader, and the telecom
 * check weighs blocking over allowing before falling back to the config's preferred value.
 */
package unnamed

import android.os.Build
import com.garrotia.service.api.model.featureflag.RemoteFirebaseFeatureFlag
import com.garrotia.service.api.model.featureflag.RemoteFirebaseTelecomStackConfig
import com.google.gson.Gson

/**
 * Reads the Firebase flags whose value is a JSON rule rather than a boolean: a targeting rule
 * (user, company, manufacturer, model) or the telecom stack's allow/block lists. A value that
 * can't be parsed turns the flag off.
 */
class FirebaseFeatureFlagMapper {

    private val gson = Gson()

    fun isConcurrentCallEnabled(userId: Int, companyId: Int, configValue: String): Boolean =
        isTargeted(configValue, userId, companyId)

    fun isBackPortAudioProviderEnabled(userId: Int, companyId: Int, configValue: String): Boolean =
        isTargeted(configValue, userId, companyId)

    /**
     * No company is passed, so only user id, manufacturer or model can turn this flag on.
     */
    fun isWebRtcAecEnabled(userId: Int, configValue: String): Boolean =
        isTargeted(configValue, userId, null)

    fun isTelecomStackEnabled(configValue: String): Boolean {
        val config = parse(configValue, RemoteFirebaseTelecomStackConfig::class.java) ?: return false
        return when {
            // Block is checked first, so a device matched by both a block entry and an allow entry
            // is off.
            config.block.orEmpty().any { it.matchesDevice() } -> false
            config.allow.orEmpty().any { it.matchesDevice() } -> true
            else -> config.preferred
        }
    }

    private fun isTargeted(configValue: String, userId: Int, companyId: Int?): Boolean {
        val flag = parse(configValue, RemoteFirebaseFeatureFlag::class.java) ?: return false
        // Any single match is enough: a listed user, a listed company, the manufacturer ignoring
        // case, or a regex matching the whole model; a malformed regex counts as no match.
        return flag.userIds.orEmpty().contains(userId) ||
            (companyId != null && flag.companyIds.orEmpty().contains(companyId)) ||
            flag.manufacturers.orEmpty().any { it.equals(Build.MANUFACTURER, ignoreCase = true) } ||
            flag.modelRegexps.orEmpty().any { runCatching { Regex(it).matches(Build.MODEL) }.getOrDefault(false) }
    }

    /**
     * A missing os range or bound leaves that side open; for example, from 29 with no upper bound
     * matches SDK 29 and above.
     */
    private fun RemoteFirebaseTelecomStackConfig.Entry.matchesDevice(): Boolean =
        manufacturer.equals(Build.MANUFACTURER, ignoreCase = true) &&
            (os?.from == null || Build.VERSION.SDK_INT >= os.from) &&
            (os?.to == null || Build.VERSION.SDK_INT <= os.to)

    private fun <T> parse(configValue: String, type: Class<T>): T? =
        runCatching { gson.fromJson(configValue, type) }.getOrNull()
}
