/*
 * Injects a ConnectionService's members before the platform's onCreate runs. onCreate calls
 * inject, which takes the generated component from the lazily built service component manager and
 * injects into this service once.
 */
package unnamed;

import android.telecom.ConnectionService;

import dagger.hilt.android.internal.managers.ServiceComponentManager;
import dagger.hilt.internal.GeneratedComponentManagerHolder;

/**
 * Base of the app's ConnectionServices (@AndroidEntryPoint): takes its members from the service component
 * in onCreate.
 */
public abstract class BaseConnectionService extends ConnectionService implements GeneratedComponentManagerHolder {
  private volatile ServiceComponentManager componentManager;
  private final Object componentManagerLock = new Object();
  private boolean injected = false;

  @Override
  public void onCreate() {
    // Injection comes before super.onCreate, so members are set by the time the superclass starts.
    inject();
    super.onCreate();
  }

  protected void inject() {
    if (!injected) {
      injected = true;
      MembersInjection.inject(generatedComponent(), this);
    }
  }

  @Override
  public final ServiceComponentManager componentManager() {
    // Double-checked creation: the volatile field lets other threads see the finished manager, and
    // the lock makes sure only one is built.
    if (componentManager == null) {
      synchronized (componentManagerLock) {
        if (componentManager == null) {
          componentManager = new ServiceComponentManager(this);
        }
      }
    }
    return componentManager;
  }

  @Override
  public final Object generatedComponent() {
    return componentManager().generatedComponent();
  }
}
