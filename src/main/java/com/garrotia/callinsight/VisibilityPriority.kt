/*
 * Integrations sort by ascending rank, so MAX(1) precedes NORMAL(2).
 */
package com.garrotia.callinsight

enum class VisibilityPriority(val rank: Int) {
    MAX(1),
    NORMAL(2)
}
