/*
 * Data holder pairing a list of H82 entries, keyed internals by Mp2, with a list of G82 entries
 * keyed externals.
 */
package unnamed

data class RemotePinpointTransfer(
    @Mp2("internals")
    val internals: List<H82>,
    @Mp2("externals")
    val externals: List<G82>
)
