/*
 * Links each kind of audio route to the SpeakerphoneMode class that stands for it, so isMatching
 * can test a device with an instance check; subclasses of that class also match.
 */
package com.garrotia.audioflow.core.entity

import kotlin.reflect.KClass
import unnamed.BluetoothHeadsetDevice
import unnamed.EarpieceDevice
import unnamed.SpeakerphoneMode
import unnamed.SpeakerphoneOption

enum class AudioDeviceType(
    val type: KClass<out SpeakerphoneMode>,
) {
    BluetoothHeadset(BluetoothHeadsetDevice::class),
    WiredHeadset(unnamed.WiredHeadset::class),
    Earpiece(EarpieceDevice::class),
    Speakerphone(SpeakerphoneOption::class),
    ;

    fun isMatching(device: SpeakerphoneMode): Boolean = type.isInstance(device)
}
