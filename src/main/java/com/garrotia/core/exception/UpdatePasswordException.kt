/*
 * Message-less exception whose reason field says why a password update failed.
 */
package com.garrotia.core.exception

class UpdatePasswordException(val reason: UpdatePasswordFailureReason) : Exception()
