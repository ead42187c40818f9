/*
 * Lists four audio output routes as plain constants with no attached data.
 */
package com.garrotia.entity.audio

enum class AudioOutput {
    PHONE, SPEAKER, BLUETOOTH, WIRED_HEADSET
}
