package app.iso.musicplayer.service;

// Hilt entry point that injects MusicService
public interface MusicService_GeneratedInjector {
  /**
   * Implemented by the generated component; calling it fills MusicService's injected fields.
   */
  void injectMusicService(MusicService musicService);
}
