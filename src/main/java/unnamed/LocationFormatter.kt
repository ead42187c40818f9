package unnamed

import com.garrotia.core.logger.LogLocation

object LocationFormatter {
    /**
     * The stack frame depth levels above the place the location was created, as
     * "Class.method(File:line)".
     */
    fun format(location: LogLocation): String =
        location.stackTrace.getOrNull(location.depth)
            ?.let { "${it.className}.${it.methodName}(${it.fileName}:${it.lineNumber})" }
            .orEmpty()
}
