package com.garrotia.entity.network

/**
 * Quality tier of the current network connection.
 */
enum class ConnectionQuality {
    /**
     * The declared order GOOD, FAIR, POOR, UNAVAILABLE fixes ordinals and compareTo.
     */
    GOOD,
    FAIR,
    POOR,
    UNAVAILABLE,
}
