/*
 * Open subclass of StringUtils that adds no members of its own.
 */
package unnamed

open class BaseComponent : StringUtils()
