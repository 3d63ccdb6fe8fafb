/* Stand-in for the QQ open SDK (Tencent, not served by any registry): its constants. */
package com.tencent.connect.common;

public final class Constants {
    /** The folder under the app's files dir that shared images are copied to. */
    public static final String APP_SPECIFIC_ROOT = "tencent";

    private Constants() {}
}
