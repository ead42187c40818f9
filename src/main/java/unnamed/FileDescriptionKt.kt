package unnamed

import java.io.File

/**
 * Same as [describeTransfer].
 */
fun describe(initial: File, target: File?, message: String?): String {
    return describeTransfer(initial, target, message)
}

/**
 * Describes a transfer in the format `initial -> target: message`, leaving out
 * the target part and the message part when they are null.
 */
fun describeTransfer(initial: File, target: File?, message: String?): String {
    // Example: "a", "b", null gives "a -> b"; "a", null, "x" gives "a: x".
    val builder = StringBuilder(initial.toString())
    if (target != null) {
        builder.append(" -> $target")
    }
    if (message != null) {
        builder.append(": $message")
    }
    return builder.toString()
}
