/*
 * Signals a failed password change, carrying the ChangePasswordReason for catch sites to read.
 */
package com.garrotia.core.exception

import unnamed.ChangePasswordReason

class ChangePasswordException(val reason: ChangePasswordReason) : Exception()
