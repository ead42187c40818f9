package com.garrotia.entity.monitoring

/**
 * Severity categories of errors surfaced by listeners.
 */
enum class ErrorType {
    /**
     * Only two severities exist, and there is no unknown entry.
     */
    ERROR,
    WARNING,
}
