/*
 * Stand-in for the payment framework that loads this plug-in: only what the plug-in calls.
 */
package kd.ebg.egf.common.context;

public class RequestContextUtils {

    private static final String CHARSET = "UTF-8";

    /**
     * The charset of the current bank request.
     */
    public static String getCharset() {
        return CHARSET;
    }
}
