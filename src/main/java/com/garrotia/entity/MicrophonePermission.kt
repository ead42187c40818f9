/*
 * Single microphone permission value that passes true to RationalePermission's constructor.
 */
package com.garrotia.entity

data object MicrophonePermission : RationalePermission(true)
