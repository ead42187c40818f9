/*
 * Closed set of name validation failures: a duplicate name, or a missing one.
 */
package unnamed

sealed class NameError {
    data object DuplicateName : NameError()
    data object Required : NameError()
}
