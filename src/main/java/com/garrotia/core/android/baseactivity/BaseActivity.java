/*
 * Gives activities Hilt members injection and view-model factories. A component manager is created
 * lazily under a lock, and its generated component fills the router and logger through
 * MembersInjection. This happens once, before the framework's onCreate. Each resume then attaches
 * the router to this activity.
 */
package com.garrotia.core.android.baseactivity;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.ViewModelProvider;

import com.garrotia.navigation.IRouter;

import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.managers.ActivityComponentManager;
import dagger.hilt.internal.GeneratedComponentManagerHolder;
import unnamed.Logger2;
import unnamed.MembersInjection;

/**
 * Base of the app's activities (@AndroidEntryPoint): takes its members from the activity
 * component before onCreate, gets its view models from the graph's view-model map, and attaches
 * the router to itself while it is in front.
 */
public abstract class BaseActivity extends AppCompatActivity implements GeneratedComponentManagerHolder {
  /**
   * Volatile together with the lock lets componentManager() create one manager even when several
   * threads call it first.
   */
  private volatile ActivityComponentManager componentManager;
  private final Object componentManagerLock = new Object();
  /**
   * Guards against injecting twice when a subclass calls inject() before onCreate does.
   */
  private boolean injected = false;

  /**
   * Both fields are null until inject() has run.
   */
  public IRouter router;
  public Logger2 logger;

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    // Injecting first means the fields are already set while super.onCreate re-creates any
    // restored fragments.
    inject();
    super.onCreate(savedInstanceState);
  }

  @Override
  protected void onResume() {
    super.onResume();
    if (router != null) {
      router.attachToActivity(this, null);
    }
  }

  protected void inject() {
    if (!injected) {
      injected = true;
      MembersInjection.inject(generatedComponent(), this);
    }
  }

  /**
   * True only when the activity is resumed. A started or paused activity gives false.
   */
  public boolean isReady() {
    return getLifecycle().getCurrentState().isAtLeast(Lifecycle.State.RESUMED);
  }

  @Override
  public final ActivityComponentManager componentManager() {
    if (componentManager == null) {
      synchronized (componentManagerLock) {
        if (componentManager == null) {
          componentManager = new ActivityComponentManager(this);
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
    // Wraps the superclass factory so Hilt-annotated view models come from the graph and all
    // others from the default factory.
    return DefaultViewModelFactories.getActivityFactory(this, super.getDefaultViewModelProviderFactory());
  }
}
