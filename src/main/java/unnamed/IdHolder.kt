/*
 * Holds an identifier that must be assigned before it is first read.
 */
package unnamed

class IdHolder : Identifiable {
    override lateinit var id: String
}
