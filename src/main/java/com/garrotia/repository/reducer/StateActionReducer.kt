/*
 * Narrows Reducer to call action types over a nullable Call.
 */
package com.garrotia.repository.reducer

import unnamed.CallAction
import unnamed.Call

interface StateActionReducer : Reducer<CallAction.CallActionType, Call?>
