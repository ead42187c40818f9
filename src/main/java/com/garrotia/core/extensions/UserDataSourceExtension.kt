package com.garrotia.core.extensions

import com.garrotia.entity.FailureReason

import unnamed.FindCurrentUseCase
import unnamed.Result
import unnamed.User

/**
 * An absent user becomes a CACHE failure instead of null.
 */
suspend fun FindCurrentUseCase.requireCurrentUserOrFailure(): Result<User> =
    when (val user = execute()) {
        null -> Result.Failure(Throwable(), "Impossible to find user", FailureReason.CACHE)
        else -> Result.Success(user)
    }

/**
 * onError returns Nothing, so it must throw or otherwise never return.
 */
suspend fun FindCurrentUseCase.requireCurrentUserOrElse(onError: () -> Nothing): User =
    execute() ?: onError()
