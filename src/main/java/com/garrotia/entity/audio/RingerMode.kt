/*
 * Four ringer mode constants, where UNKNOWN is a separate value beside the three named modes.
 */
package com.garrotia.entity.audio

enum class RingerMode {
    SILENT, VIBRATE, NORMAL, UNKNOWN
}
