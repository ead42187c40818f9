package com.garrotia.core.extensions

import com.garrotia.entity.FailureReason

import unnamed.UserRepository
import unnamed.ApiResult
import unnamed.Result
import unnamed.User

/**
 * An absent user becomes a CACHE failure instead of null.
 */
suspend fun UserRepository.requireCurrentUserOrFailure(): Result<User> =
    when (val user = getCurrentUser()) {
        null -> ApiResult.Failure(Throwable(), "Impossible to find user", FailureReason.CACHE)
        else -> ApiResult.Success(user)
    }

/**
 * onError returns Nothing, so it must throw or otherwise never return.
 */
suspend fun UserRepository.requireCurrentUserOrElse(onError: () -> Nothing): User =
    getCurrentUser() ?: onError()

/**
 * The signed-in user as the conversation list reads it: the stored one, or a CACHE failure.
 */
suspend fun UserRepository.fetchCurrentUser(): Result<User> = requireCurrentUserOrFailure()
