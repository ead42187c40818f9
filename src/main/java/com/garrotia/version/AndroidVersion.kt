/*
 * Maps Android API levels to OS release names, with UNSUPPORTED as the fallback entry.
 */
package com.garrotia.version

internal enum class AndroidVersion(
  val apiVersion: Int,
  val osVersion: String,
) {
  BAKLAVA(36, "16"),
  V_VANILLA_ICE_CREAM(35, "15"),
  U(34, "14"),
  T(33, "13"),
  S_V2(32, "12L"),
  S(31, "12"),
  R(30, "11"),
  Q(29, "10"),
  P(28, "9"),
  O_MR1(27, "8.1"),
  O(26, "8.0"),
  UNSUPPORTED(-1, "Unsupported");

  companion object {
    fun fromApiVersion(apiVersion: Int): AndroidVersion {
      // Any level not listed, such as 25 or 37, returns UNSUPPORTED.
      return entries.firstOrNull { it.apiVersion == apiVersion } ?: UNSUPPORTED
    }
  }
}
