/*
 * Wraps an ApiError as an exception with a "[type] message" text.
 */
package com.garrotia.entity

import unnamed.ApiError

/**
 * The cause is the error's own throwable, so the original stack trace is kept.
 */
class FailureException(failure: ApiError) : Exception("[${failure.type}] ${failure.message}", failure.error)
