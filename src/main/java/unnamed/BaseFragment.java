/*
 * Supplies a fragment's injected members and its view-model factory from its fragment component.
 * onAttach injects once through a component manager that is built lazily, at most once per
 * fragment. getDefaultViewModelProviderFactory wraps the superclass's factory with the graph's.
 */
package unnamed;

import android.content.Context;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;

import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.managers.FragmentComponentManager;
import dagger.hilt.internal.GeneratedComponentManagerHolder;

/**
 * Base of the app's fragments (@AndroidEntryPoint): takes its members from the fragment component
 * when attached, and its view models from the graph's view-model map.
 */
public abstract class BaseFragment extends Fragment implements GeneratedComponentManagerHolder {
  private volatile FragmentComponentManager componentManager;
  private final Object componentManagerLock = new Object();
  private boolean injected = false;

  @Override
  public void onAttach(Context context) {
    super.onAttach(context);
    // The flag stops a later attach, such as after a detach and reattach, from injecting a second
    // time.
    if (!injected) {
      injected = true;
      MembersInjection.inject(generatedComponent(), this);
    }
  }

  @Override
  public final FragmentComponentManager componentManager() {
    // Double-checked creation: the volatile field lets other threads see the finished manager, and
    // the lock makes sure only one is built.
    if (componentManager == null) {
      synchronized (componentManagerLock) {
        if (componentManager == null) {
          componentManager = new FragmentComponentManager(this);
        }
      }
    }
    return componentManager;
  }

  @Override
  public final Object generatedComponent() {
    return componentManager().generatedComponent();
  }

  @Override
  public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
    // The superclass's factory is handed in so that view models the graph does not provide still
    // come from the usual factory.
    return DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
  }
}
