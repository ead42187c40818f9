/*
 * Exposes the title of one bound CommunicationCardContent receiver as a mutable property
 * reference, casting the receiver on each get and set.
 */
package com.garrotia.design.cards.communication

import kotlin.jvm.internal.MutablePropertyReference0Impl

import unnamed.CommunicationCardContent

internal class CommunicationCardTitleReference(o: Any?) : MutablePropertyReference0Impl(o, CommunicationCardContent::class.java, "title", "getTitle()Ljava/lang/String;", 0) {
override fun get() = (receiver as CommunicationCardContent).title
/**
 * Fails on null or a non-String value.
 */
override fun set(value: Any?) {
(receiver as CommunicationCardContent).title = value as String
}
}
