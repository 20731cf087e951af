/*
 * Makes PlayerViewModel available through Hilt's ViewModel map: BindsModule binds it as a
 * ViewModel under its fully qualified class name, while KeyModule contributes the same name to the
 * key set.
 */
package app.iso.musicplayer.viewmodel;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Provides;
import dagger.hilt.android.internal.lifecycle.HiltViewModelMap;
import dagger.multibindings.IntoMap;
import dagger.multibindings.IntoSet;
import dagger.multibindings.StringKey;

public final class PlayerViewModel_HiltModules {
  private PlayerViewModel_HiltModules() {
  }

  @dagger.Module
  public abstract static class BindsModule {
    private BindsModule() {
    }

    @Binds
    @IntoMap
    @HiltViewModelMap
    @StringKey("app.iso.musicplayer.viewmodel.PlayerViewModel")
    public abstract ViewModel binds(PlayerViewModel vm);
  }

  @dagger.Module
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    @IntoSet
    @HiltViewModelMap.KeySet
    public static String provide() {
      return "app.iso.musicplayer.viewmodel.PlayerViewModel";
    }
  }
}
