package app.iso.musicplayer.ui;

// Hilt entry point that injects MainActivity
public interface MainActivity_GeneratedInjector {
  /**
   * Implemented by the generated component; calling it fills MainActivity's injected fields.
   */
  void injectMainActivity(MainActivity mainActivity);
}
