/*
 * Holds one stack frame's call and inline flags, function name, source file, parameters, package
 * hash, locations and raw text, all read-only.
 */
package unnamed

class StackFrame(
    val isCall: Boolean,
    val isInline: Boolean,
    functionName: String,
    sourceFile: String,
    val parameters: List<IndexedName>,
    val packageHash: String?,
    val locations: List<SourceLocation>,
    rawData: String,
    ) {
    val functionName: String = functionName
    val sourceFile: String = sourceFile
    val rawData: String = rawData
}
