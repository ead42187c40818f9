/*
 * For each emitted value, logs the localized feedback message to the sink; with a null sink,
 * emissions are dropped silently.
 */
package com.garrotia.settings

import android.content.Context

import unnamed.MessageSink
import unnamed.ResourceIds
import kotlinx.coroutines.flow.FlowCollector

internal class FeedbackCollector<T: Unit>(
    private val feedbackHost: MessageSink?,
    private val context: Context,
): FlowCollector<T> {

    override suspend fun emit(value: T) {
        feedbackHost?.log(context.getString(ResourceIds.feedbackMessage))
    }
}
