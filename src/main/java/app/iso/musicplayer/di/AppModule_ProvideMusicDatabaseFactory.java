/*
 * Supplies the MusicDatabase by pulling a Context from the injected provider and handing it to
 * AppModule.INSTANCE.provideMusicDatabase, throwing NullPointerException if the module returns
 * null.
 */
package app.iso.musicplayer.di;

import android.content.Context;

import app.iso.musicplayer.database.MusicDatabase;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class AppModule_ProvideMusicDatabaseFactory implements Factory<MusicDatabase> {
  private final Provider<Context> contextProvider;

  public AppModule_ProvideMusicDatabaseFactory(Provider<Context> contextProvider) {
    this.contextProvider = contextProvider;
  }

  @Override
  public MusicDatabase get() {
    // Nothing is cached here: each get() calls the module again, so a single database per app
    // depends on scoping applied outside this class.
    return provideMusicDatabase(contextProvider.get());
  }

  public static AppModule_ProvideMusicDatabaseFactory create(Provider<Context> contextProvider) {
    return new AppModule_ProvideMusicDatabaseFactory(contextProvider);
  }

  public static MusicDatabase provideMusicDatabase(Context context) {
    return Preconditions.checkNotNullFromProvides(AppModule.INSTANCE.provideMusicDatabase(context));
  }
}
