/*
 * Sealed parent of ApiRemoteLine, PusherRemoteAddedLine and PusherRemoteLine, closing the set of
 * subclasses a when can match.
 */
package com.garrotia.service.api.model.line

sealed class RemoteLine
