// Stand-in for the Egret engine's player interface (the game engine is not rebuilt here): only the
// callback type the game's script calls into.
package org.egret.runtime.launcherInterface;

public interface INativePlayer {
    interface INativeInterface {
        void callback(String message);
    }
}
