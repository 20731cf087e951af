/*
 * Holds an empty final class that carries no fields or methods.
 */
package app.iso.musicplayer.main;

public final class App_ComponentTreeDeps {
}
