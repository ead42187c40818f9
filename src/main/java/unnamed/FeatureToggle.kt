/*
 * Exposes one boolean telling whether a feature is switched on.
 */
package unnamed

interface FeatureToggle {
    val isEnabled: Boolean
}
