/*
 * Stand-in for the payment framework that loads this plug-in: only what the plug-in calls.
 */
package kd.bos.dataentity.resource;

public class ResManager {

    /**
     * Gives the default-language text; this stand-in holds no other language.
     */
    public static String loadKDString(String text, String resourceId, String project, Object... args) {
        return text;
    }
}
