/*
 * Contract for items that expose a MemberName as name.
 */
package unnamed

interface NamedItem {
    val name : MemberName
}
