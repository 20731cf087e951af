/*
 * Declares the single hook through which an App instance receives its dependencies.
 */
package app.iso.musicplayer.main;

public interface App_GeneratedInjector {
  void injectApp(App app);
}
