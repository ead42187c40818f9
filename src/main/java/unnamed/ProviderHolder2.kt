/*
 * Top-level value map taken once from DefaultPlayerProvider when this file is initialized.
 */
package unnamed

val localValueMap: LocalValueMap = DefaultPlayerProvider.getDefaultPlayer()
