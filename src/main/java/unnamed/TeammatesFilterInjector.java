/*
 * Declares the entry point HiltFragment calls, through its generated component, to inject a
 * TeammatesFilterFragment.
 */
package unnamed;

import com.garrotia.call.filter.teammates.TeammatesFilterFragment;

public interface TeammatesFilterInjector {
    void injectTeammatesFilterFragment(TeammatesFilterFragment fragment);
}
