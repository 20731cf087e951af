/*
 * Stand-in for ViewModelFactoryModules of the old androidx.hilt:hilt-lifecycle-viewmodel, which the
 * registry does not serve in the form that App_HiltComponents installs. That library handed its
 * ViewModel factory to the activity and fragment components through these two modules; Hilt's own
 * DefaultViewModelFactories does that work now, so they add no bindings.
 */
package androidx.hilt.lifecycle;

import dagger.Module;

public final class ViewModelFactoryModules {
  private ViewModelFactoryModules() {
  }

  /** Installed in the activity component. */
  @Module
  public abstract static class ActivityModule {
    private ActivityModule() {
    }
  }

  /** Installed in the fragment component. */
  @Module
  public abstract static class FragmentModule {
    private FragmentModule() {
    }
  }
}
