/*
 * An Exception subclass that only carries a depth, which defaults to 1.
 */
package com.garrotia.core.logger

class LogLocation(
    val depth: Int = 1,
) : Exception()
