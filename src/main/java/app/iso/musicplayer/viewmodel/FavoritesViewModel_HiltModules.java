/*
 * Registers FavoritesViewModel with Hilt's ViewModel lookup: BindsModule maps it under its
 * class-name string and KeyModule adds the same string to a key set.
 */
package app.iso.musicplayer.viewmodel;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Provides;
import dagger.hilt.android.internal.lifecycle.HiltViewModelMap;
import dagger.multibindings.IntoMap;
import dagger.multibindings.IntoSet;
import dagger.multibindings.StringKey;

public final class FavoritesViewModel_HiltModules {
  private FavoritesViewModel_HiltModules() {
  }

  @dagger.Module
  public abstract static class BindsModule {
    private BindsModule() {
    }

    /**
     * This map key and the string from KeyModule.provide() are the same literal; changing one
     * without the other leaves them mismatched.
     */
    @Binds
    @IntoMap
    @HiltViewModelMap
    @StringKey("app.iso.musicplayer.viewmodel.FavoritesViewModel")
    public abstract ViewModel binds(FavoritesViewModel vm);
  }

  @dagger.Module
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    @IntoSet
    @HiltViewModelMap.KeySet
    public static String provide() {
      return "app.iso.musicplayer.viewmodel.FavoritesViewModel";
    }
  }
}
