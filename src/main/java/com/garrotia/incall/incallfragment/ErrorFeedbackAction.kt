/*
 * Lambda type with FeedbackMessage as receiver, so its body calls FeedbackMessage members
 * directly.
 */
package com.garrotia.incall.incallfragment

import com.garrotia.design.feedback.FeedbackMessage

internal typealias ErrorFeedbackAction = FeedbackMessage.() -> Unit
