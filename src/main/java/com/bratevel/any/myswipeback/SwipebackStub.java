/*
 * An empty final class with no members, state or behavior.
 */
package com.bratevel.any.myswipeback;

public final class SwipebackStub {
}
