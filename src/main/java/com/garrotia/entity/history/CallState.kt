/*
 * Names five call states; declaration order sets ordinals from INITIAL 0 to DONE 4.
 */
package com.garrotia.entity.history

enum class CallState {
    INITIAL,
    ANSWERING,
    ANSWERED,
    ENDED,
    DONE
}
