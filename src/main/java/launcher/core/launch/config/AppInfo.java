/*
 * The channel field is public, static and non-final, so any code may reassign it.
 */
package launcher.core.launch.config;

/**
 * The build's channel. Empty selects config.properties and setting__Android.bin.
 */
public class AppInfo {
    public static String channel = "";
}
