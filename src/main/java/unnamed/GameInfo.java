/*
 * Immutable value holder: both flags are set once in the constructor and only read afterwards
 * through the two getters.
 */
package unnamed;

/**
 * What the engine tells the SDK about the game: its screen orientation and whether it runs against
 * the debug servers.
 */
public class GameInfo {
    private final boolean landscape;
    private final boolean debug;

    public GameInfo(boolean landscape, boolean debug) {
        this.landscape = landscape;
        this.debug = debug;
    }

    public boolean isLandscape() {
        return landscape;
    }

    public boolean isDebug() {
        return debug;
    }
}
