/*
 * Another name for DarkModeActions, the app's dark-mode setting operations.
 */
package unnamed

typealias DarkModeUseCase = DarkModeActions
