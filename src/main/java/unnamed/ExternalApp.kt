package unnamed

/**
 * Something opened outside the app: a browser tab, the dialer, a contact, a system screen.
 */
interface ExternalApp
