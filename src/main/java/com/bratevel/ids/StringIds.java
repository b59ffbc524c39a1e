/*
 * Holds three static int constants: two assigned in a static initializer, and one copied from
 * R.string.record_too_short.
 */
package com.bratevel.ids;

final public class StringIds {
    public final static int titleId;
    public final static int messageId;
    public final static int record_too_short = com.bratevel.mobileforzhydnew.reader.R.string.record_too_short;
    static {
        titleId = 2131099792;
        messageId = 2131099829;
    }
}
