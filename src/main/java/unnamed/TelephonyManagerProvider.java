/*
 * Supplies the TelephonyManager that the component source returns for a context, passing it
 * through a not-null check first.
 */
package unnamed;

import android.content.Context;
import android.telephony.TelephonyManager;

public final class TelephonyManagerProvider implements ProviderModule {
    public static TelephonyManager provideTelephonyManager(final ComponentSource componentSource, final Context context) {
        return NullChecks.checkNotNull(componentSource.getTelephonyManager(context));
    }
}
