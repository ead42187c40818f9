/*
 * A second name for ContactRepository; both names mean the same interface.
 */
package unnamed

typealias ContactRepositoryContract = ContactRepository
