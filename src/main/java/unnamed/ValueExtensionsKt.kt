/*
 * Reads a feature flag's value as a String through flagValue().
 */
package unnamed

public fun FeatureFlag2.getStringValue(): String = flagValue().value
