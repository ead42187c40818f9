/*
 * Severity of an analytics log entry: info, warning or error.
 */
package com.garrotia.entity.analytics

enum class LogType {
    INFO,
    WARNING,
    ERROR,
}
