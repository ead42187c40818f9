/*
 * Declares a sealed SpeakerphoneMode subtype whose implementations must live in this module and
 * package.
 */
package unnamed

sealed interface OutputSink : SpeakerphoneMode
