// Stand-in for the share service's log switch.
package com.umeng.socom;

public class Log {
    public static boolean LOG = true;
}
