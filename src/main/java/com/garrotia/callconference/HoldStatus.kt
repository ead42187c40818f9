/*
 * Hold state of a participant; PENDING shows a loading hold button.
 */
package com.garrotia.callconference

enum class HoldStatus {
    UNHELD,
    HELD,
    PENDING,
}
