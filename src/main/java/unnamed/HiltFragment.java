package unnamed;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import com.garrotia.call.filter.teammates.TeammatesFilterFragment;

/**
 * Base fragment that sets up the Hilt component and injects {@link TeammatesFilterFragment}.
 */
public abstract class HiltFragment<Binding extends FragmentBinding> extends BindingFragment<Binding> implements HiltInjectable {
    public final Object componentLock;
    /**
     * Volatile so the unlocked first read in getComponentManager sees a fully built manager.
     */
    public volatile ComponentManager componentManager;
    public ContextWrapper componentContext;
    /**
     * Records keepsContext, so y() can still return the wrapped context once super.y() is null.
     */
    public boolean hasCachedContext;
    public boolean injected;

    public HiltFragment(TriFunction<? super LayoutInflater, ? super ViewGroup, ? super Boolean, ? extends Binding> inflate) {
        super(inflate);
        this.componentLock = new Object();
        this.injected = false;
    }

    private void initializeComponentContext() {
        // Wraps only once; later calls keep the first wrapped context.
        if (this.componentContext == null) {
            this.componentContext = ComponentManager.wrapContext(super.y(), this);
            this.hasCachedContext = ContextUtils.keepsContext(super.y());
        }
    }

    @Override
    public LayoutInflater F0(Bundle bundle) {
        final LayoutInflater layoutInflater = super.F0(bundle);
        // Cloned so views inflated here get the component-wrapped context.
        return layoutInflater.cloneInContext(ComponentManager.wrapInflaterContext(layoutInflater, this));
    }

    public void inject() {
        // The flag makes injection happen once even though both s0 and t0 call inject.
        if (!this.injected) {
            this.injected = true;
            TeammatesFilterFragment fragment = (TeammatesFilterFragment) UnsafeCasts.cast(this);
            ((TeammatesFilterInjector) this.generatedComponent()).injectTeammatesFilterFragment(fragment);
        }
    }

    @Override
    public void s0(final Activity activity) {
        super.s0(activity);
        ContextWrapper componentContext = this.componentContext;

        // An existing context must wrap this same activity; attaching to a different one fails the
        // state check.
        Checks.checkState(componentContext == null || ComponentManager.unwrapContext(componentContext) == activity, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
        initializeComponentContext();
        this.inject();
    }

    @Override
    public void t0(Context context) {
        super.t0(context);
        initializeComponentContext();
        inject();
    }

    @Override
    public androidx.lifecycle.D.c u() {
        androidx.lifecycle.D.c viewModelFactory = ViewModelFactoryHelper.wrapFactory(this, super.u());
        return viewModelFactory;
    }

    @Override
    public final Object generatedComponent() {
        return this.getComponentManager().generatedComponent();
    }

    public ComponentManager createComponentManager() {
        return new ComponentManager(this);
    }

    public final ComponentManager getComponentManager() {
        if (this.componentManager == null) {
            Object componentLock = this.componentLock;
            synchronized (componentLock) {
                // Checked again under the lock so two threads cannot each create a manager.
                if (this.componentManager == null) {
                    this.componentManager = this.createComponentManager();
                }
            }
        }
        return componentManager;
    }

    @Override
    public Context y() {
        // Returns null only when there is no base context and none was kept.
        if (super.y() == null && !this.hasCachedContext) {
            return null;
        }
        initializeComponentContext();
        return componentContext;
    }
}
