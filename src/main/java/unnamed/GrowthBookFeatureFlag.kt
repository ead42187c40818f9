package unnamed

/**
 * This class represents a feature flag in the application.
 * Each instance of this class corresponds to a specific feature and its status(on or off).
 *
 * @property key Feature flag key
 * @property value Feature flag value
 */
public class GrowthBookFeatureFlag protected constructor() : FeatureFlagType {

    /**
     * Must be set before flagKey, equals, hashCode or toString; reading it unset throws
     * UninitializedPropertyAccessException.
     */
    public lateinit var key: ValueProvider
    public var value: Boolean = false

    fun flagKey(): ValueProvider = key

    fun flagValue(): Boolean = value

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is GrowthBookFeatureFlag) return false

        if (key != other.key) return false
        if (value != other.value) return false

        return true
    }

    /**
     * Uses the same fields as equals, so equal flags hash alike; for example, a true value adds
     * 1231 to 31 times the key hash.
     */
    override fun hashCode(): Int = 31 * key.hashCode() + value.hashCode()

    override fun toString(): String = "GrowthBookFeatureFlag(key=$key, value=$value)"
}
