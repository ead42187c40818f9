/*
 * Exposes a viewState of type MemberName on top of ProviderBase.
 */
package unnamed

interface ScreenStateOwner : ProviderBase {

    val viewState: MemberName
}
