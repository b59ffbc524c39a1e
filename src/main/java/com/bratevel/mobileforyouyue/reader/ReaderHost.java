/*
 * Declares an empty final class with no members or behavior.
 */
package com.bratevel.mobileforyouyue.reader;

public final class ReaderHost {
}
