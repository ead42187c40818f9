/*
 * Joins CallSourceBase, Titled and Ranked into one interface that adds no members of its own.
 */
package unnamed

interface ConferenceCallSource : CallSourceBase, Titled, Ranked
