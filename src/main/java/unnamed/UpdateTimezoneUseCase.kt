/*
 * Names TimezoneUpdater as the use case for updating a timezone.
 */
package unnamed

typealias UpdateTimezoneUseCase = TimezoneUpdater
