/*
 * Wraps an integer line id in a Serializable inline value class, where -1 stands for no id.
 */
package com.garrotia.entity.reference

import java.io.Serializable

@JvmInline
value class LineId(val value: Int) : Serializable {

    fun asString(): String = value.toString()

    companion object {
        private val NO_ID = LineId(-1)

        // toInt throws NumberFormatException on non-integer text.
        fun parse(value: String) = LineId(value.toInt())

        fun noId() = NO_ID
    }
}
