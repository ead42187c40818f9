/*
 * Defines the reducer contract: reduce turns an action and a state into a new state, and wrap
 * binds a state so callers supply only the action.
 */
package com.garrotia.repository.reducer

import unnamed.CallAction

interface Reducer<A : CallAction, S> {

    suspend fun reduce(action: A,currentState: S): S

    fun wrap(currentState: S) = ReducerWrapper(this, currentState)

    data class ReducerWrapper<A : CallAction, S> internal constructor(
        val reducer: Reducer<A, S>,
        val currentState: S
    ) {

        suspend fun reduce(action: A): S {
            return reducer.reduce(action, currentState)
        }
    }
}
