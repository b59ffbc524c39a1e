/*
 * Declares an empty final class: no fields, no methods, no subclasses.
 */
package com.bratevel.ids;

public final class EmptyHolder {
}
