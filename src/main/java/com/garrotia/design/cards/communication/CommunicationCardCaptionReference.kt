/*
 * Exposes the caption of one bound CommunicationCardContent receiver as a mutable property
 * reference, casting the receiver on each get and set.
 */
package com.garrotia.design.cards.communication

import kotlin.jvm.internal.MutablePropertyReference0Impl

import unnamed.CommunicationCardContent

internal class CommunicationCardCaptionReference(o: Any?) : MutablePropertyReference0Impl(o, CommunicationCardContent::class.java, "caption", "getCaption()Ljava/lang/String;", 0) {
override fun get() = (receiver as CommunicationCardContent).caption
/**
 * Fails on null or a non-String value.
 */
override fun set(value: Any?) {
(receiver as CommunicationCardContent).caption = value as String
}
}
