/*
 * Lower level means more severe, so ERROR.isAtLeast(WARNING) is true.
 */
package com.garrotia.core.logger

enum class Severity(private val level: Int) {
    ERROR(1),
    WARNING(2),
    INFO(3),
    DEBUG(4),
    VERBOSE(5);

    fun isAtLeast(severity: Severity): Boolean {
        return level <= severity.level
    }
}
