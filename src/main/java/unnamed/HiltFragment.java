/*
 * Attaches a binding fragment to a Hilt fragment component and injects it as a
 * TeammatesFilterFragment. Either onAttach overload first wraps the host context in a component
 * context wrapper, then injects once through the generated component. The component manager is
 * created lazily under componentLock with double-checked locking. getContext and the layout
 * inflater both hand out wrappers tied to this fragment, so inflated views and context lookups
 * resolve against the same component.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.lifecycle.ViewModelProvider;

import com.garrotia.call.filter.teammates.TeammatesFilterFragment;

import dagger.hilt.android.flags.FragmentGetContextFix;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.managers.FragmentComponentManager;
import dagger.hilt.internal.GeneratedComponentManagerHolder;
import dagger.hilt.internal.Preconditions;
import dagger.hilt.internal.UnsafeCasts;
import kotlin.jvm.functions.Function3;

/**
 * Base fragment that sets up the Hilt component and injects {@link TeammatesFilterFragment}.
 */
public abstract class HiltFragment<Binding extends BaseViewBinding> extends BindingFragment<Binding> implements GeneratedComponentManagerHolder {
    /**
     * Guards the lazy creation of componentManager; it is final so every thread locks the same
     * object.
     */
    public final Object componentLock;
    /**
     * Volatile so the unlocked first read in componentManager() sees a fully built manager.
     */
    public volatile FragmentComponentManager componentManager;
    public ContextWrapper componentContext;
    /**
     * Records whether the get-context fix is off, so getContext() can still return the wrapped
     * context once super.getContext() is null.
     */
    public boolean hasCachedContext;
    public boolean injected;

    public HiltFragment(Function3<? super LayoutInflater, ? super ViewGroup, ? super Boolean, ? extends Binding> inflate) {
        super(inflate);
        this.componentLock = new Object();
        this.injected = false;
    }

    private void initializeComponentContext() {
        // Builds the wrapper only on the first call, and later calls keep it, so getContext can
        // keep returning that first wrapper.
        if (this.componentContext == null) {
            this.componentContext = FragmentComponentManager.createContextWrapper(super.getContext(), this);
            this.hasCachedContext = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
        }
    }

    @Override
    public LayoutInflater onGetLayoutInflater(Bundle bundle) {
        final LayoutInflater layoutInflater = super.onGetLayoutInflater(bundle);
        // Clones the inflater with a component wrapper so views inflated for this fragment see its
        // Hilt context rather than the plain host context.
        return layoutInflater.cloneInContext(FragmentComponentManager.createContextWrapper(layoutInflater, this));
    }

    public void inject() {
        // The flag makes injection happen once even though both onAttach methods call inject.
        if (!this.injected) {
            this.injected = true;
            // The cast is unchecked, so injection relies on the runtime instance being a
            // TeammatesFilterFragment.
            TeammatesFilterFragment fragment = UnsafeCasts.<TeammatesFilterFragment>unsafeCast(this);
            ((TeammatesFilterInjector) this.generatedComponent()).injectTeammatesFilterFragment(fragment);
        }
    }

    @Override
    public void onAttach(final Activity activity) {
        super.onAttach(activity);
        ContextWrapper componentContext = this.componentContext;

        // An existing wrapper must belong to this same activity, otherwise a reattached fragment
        // would keep a wrapper around the old activity; the first attach passes because the
        // wrapper is still null.
        Preconditions.checkState(componentContext == null || FragmentComponentManager.findActivity(componentContext) == activity, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
        // Runs after the check so the comparison sees the wrapper left by any earlier attach, not
        // a newly built one.
        initializeComponentContext();
        this.inject();
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        initializeComponentContext();
        inject();
    }

    @Override
    public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        // Hands the superclass factory to Hilt's fragment factory so view models for this fragment
        // can be built from its component.
        return DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
    }

    @Override
    public final Object generatedComponent() {
        return this.componentManager().generatedComponent();
    }

    /**
     * Called from componentManager inside the lock; the manager it returns is kept in the volatile
     * field from then on.
     */
    public FragmentComponentManager createComponentManager() {
        return new FragmentComponentManager(this);
    }

    public final FragmentComponentManager componentManager() {
        // The unlocked read skips the lock once the manager exists, and the second read inside the
        // lock stops two threads that both saw null from building two managers.
        if (this.componentManager == null) {
            Object componentLock = this.componentLock;
            synchronized (componentLock) {
                if (this.componentManager == null) {
                    this.componentManager = this.createComponentManager();
                }
            }
        }
        return componentManager;
    }

    @Override
    public Context getContext() {
        // Returns null while detached unless the get-context fix is disabled; a fragment that was
        // never attached also gets null here, because hasCachedContext is still false.
        if (super.getContext() == null && !this.hasCachedContext) {
            return null;
        }
        // Builds the wrapper if getContext runs before onAttach, so a caller with a live host
        // context never receives a null wrapper.
        initializeComponentContext();
        return componentContext;
    }
}
