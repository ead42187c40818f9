/*
 * Lambda type with FeedbackMessage as receiver, letting its body configure that message directly.
 */
package com.garrotia.incall.incallfragment

import com.garrotia.design.feedback.FeedbackMessage

internal typealias SuccessFeedbackAction = FeedbackMessage.() -> Unit
