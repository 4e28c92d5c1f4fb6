// Stand-in for the Egret native engine view (the game engine and its renderer are not rebuilt
// here). It keeps what the host gives it: the interfaces by name, the game URL, and what the game
// was sent, so a run can show them; its root is a plain FrameLayout.
package org.egret.egretnativeandroid;

import android.content.Context;
import android.widget.FrameLayout;

import org.egret.runtime.launcherInterface.INativePlayer;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class EgretNativeAndroid {
    public static class Config {
        public boolean showFPS;
        public int fpsLogTime;
        public boolean disableNativeRender;
        public boolean clearCache;
        public long loadingTimeout;
        public String preloadPath;
    }

    public final Config config = new Config();
    public final Map<String, INativePlayer.INativeInterface> externalInterfaces = new LinkedHashMap<>();
    /** What the game was sent, each entry {name, value}. */
    public final List<String[]> sentToGame = new ArrayList<>();
    public String url;
    private final FrameLayout rootLayout;

    public EgretNativeAndroid(Context context) {
        rootLayout = new FrameLayout(context);
    }

    /**
     * Always true in this stub, unlike Egret, which checks the device's OpenGL ES support.
     */
    public boolean checkGlEsVersion() {
        return true;
    }

    public void setExternalInterface(String name, INativePlayer.INativeInterface nativeInterface) {
        externalInterfaces.put(name, nativeInterface);
    }

    public boolean initialize(String url) {
        this.url = url;
        return true;
    }

    public FrameLayout getRootFrameLayout() {
        return rootLayout;
    }

    /**
     * Only recorded here; Egret passes the value to the game's script.
     */
    public void callExternalInterface(String name, String value) {
        sentToGame.add(new String[]{name, value});
    }
}
