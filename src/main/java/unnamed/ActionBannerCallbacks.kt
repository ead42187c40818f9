/*
 * Exposes ActionBanner.BannerViewState under this name, tagged with the CallbackContract
 * annotation.
 */
package unnamed

import com.garrotia.design.banner.ActionBanner

@CallbackContract
interface ActionBannerCallbacks : ActionBanner.BannerViewState
