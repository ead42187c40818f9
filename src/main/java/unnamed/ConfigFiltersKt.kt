/*
 * Enables a FilterSubject only when its version meets the config minimum and its tags pass the
 * exclude/include check.
 */
package unnamed

internal fun FilterSubject.isVersionAtLeast(config: FilterConfig): Boolean =
  version().isAtLeast(config.minVersion())

/**
 * An included tag overrides any excluded one. For example, tags {a,b} with b excluded and a
 * included still pass.
 */
internal fun FilterSubject.passesFilter(config: FilterConfig): Boolean =
  hasAnyInSecondList(config) || !hasAnyInFirstList(config)

internal fun FilterSubject.isEnabled(config: FilterConfig): Boolean =
  isVersionAtLeast(config) && passesFilter(config)

internal fun FilterSubject.hasAnyInFirstList(config: FilterConfig): Boolean =
  tags().find {
    it in config.excludedTags()
  } != null

internal fun FilterSubject.hasAnyInSecondList(config: FilterConfig): Boolean =
  tags().find {
    it in config.includedTags()
  } != null
