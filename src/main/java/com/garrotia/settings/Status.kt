/*
 * Three availability modes, each paired with a fixed lowercase label.
 */
package com.garrotia.settings

internal enum class Status(val label: String) {
  AVAILABLE("available"),
  UNAVAILABLE("unavailable"),
  AUTOMATIC("automatic");

  companion object
}
