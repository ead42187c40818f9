// Stand-in (stubs/) for the SatisMeter SDK's widget settings (not served by any registry): the colours, as
// strings, that a survey widget is drawn with.
package com.satismeter.reqests

class WidgetInfoResponse(
    @JvmField var backgroundColor: String? = null,
    @JvmField var foregroundColor: String? = null,
    @JvmField var primaryColor: String? = null,
)
