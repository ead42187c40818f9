package unnamed;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import dagger.hilt.android.internal.managers.BroadcastReceiverComponentManager;

/**
 * Base of the app's broadcast receivers (@AndroidEntryPoint): takes its members from the
 * application component on its first broadcast; subclasses call super.onReceive first.
 */
public abstract class BaseBroadcastReceiver extends BroadcastReceiver {
  private volatile boolean injected = false;
  private final Object injectedLock = new Object();

  @Override
  public void onReceive(Context context, Intent intent) {
    if (!injected) {
      synchronized (injectedLock) {
        if (!injected) {
          MembersInjection.inject(BroadcastReceiverComponentManager.generatedComponent(context), this);
          injected = true;
        }
      }
    }
  }
}
