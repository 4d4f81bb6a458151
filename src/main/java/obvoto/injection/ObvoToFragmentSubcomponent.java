package obvoto.injection;

import dagger.android.AndroidInjector;

import ir.obredex.presentation.feedback.ObvoToFragment;

/**
 * A sub component that injects {@link ObvoToFragment} instances at runtime.
 */
public interface ObvoToFragmentSubcomponent extends AndroidInjector<ObvoToFragment> {
    /**
     * The parent graph uses this factory to create this subcomponent for one fragment instance.
     */
    public interface Builder extends AndroidInjector.Factory<ObvoToFragment> {
    }
}
