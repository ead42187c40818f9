/*
 * Who receives a transfer in analytics: a teammate, an external party or a team.
 */
package com.garrotia.entity.analytics

enum class TransfereeType {
    TEAMMATE,
    EXTERNAL,
    TEAM,
}
