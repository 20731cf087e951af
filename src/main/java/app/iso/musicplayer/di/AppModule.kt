/*
 * Hilt bindings for the app-wide singletons: one Room database built on the application context,
 * the two DAOs taken from it, and the shared MediaSource. Every injection site gets the same
 * instances.
 */
package app.iso.musicplayer.di

import android.content.Context
import androidx.room.Room
import app.iso.musicplayer.database.FavoriteDao
import app.iso.musicplayer.database.MusicDatabase
import app.iso.musicplayer.database.PlaylistDao
import app.iso.musicplayer.mediasource.MediaSource
import dagger.Module
import dagger.Provides
import dagger.hilt.InstallIn
import dagger.hilt.android.qualifiers.ApplicationContext
import dagger.hilt.components.SingletonComponent
import javax.inject.Singleton

@Module
@InstallIn(SingletonComponent::class)
object AppModule {
    @Provides
    @Singleton
    fun provideMusicDatabase(@ApplicationContext context: Context): MusicDatabase {
        // This is the database file name on disk. A different name opens a separate, empty
        // database.
        val dbName = "music_player_db"
        // The builder adds no migrations, so raising the version in MusicDatabase needs a
        // migration added here.
        return Room.databaseBuilder(context, MusicDatabase::class.java, dbName).build()
    }

    @Provides
    @Singleton
    fun provideFavoriteDAO(db: MusicDatabase): FavoriteDao = db.getFavoriteDAO()

    @Provides
    @Singleton
    fun providePlaylistDAO(db: MusicDatabase): PlaylistDao = db.getPlaylistDAO()

    @Provides
    @Singleton
    fun provideMediaSource(): MediaSource {
        return MediaSource()
    }
}
