package com.garrotia.incall.incallfragment

import unnamed.FeedbackMessage

/**
 * FeedbackMessage is the receiver, so its members are reached through this inside the lambda.
 */
internal typealias ErrorFeedbackAction = FeedbackMessage.() -> Unit
