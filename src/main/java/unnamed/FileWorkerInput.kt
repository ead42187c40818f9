/*
 * Worker input that carries a file path as a session handle.
 */
package unnamed

class FileWorkerInput(
    val filePath: String,
) : FileSessionHandle.Base()
