/*
 * Status values a LiveData result can report, including two error kinds.
 */
package com.garrotia.core.android.livedata

enum class LiveDataStatus {
    SUCCESS,

    ERROR_INPUT_VALUE,

    LOADING,

    ERROR
}
