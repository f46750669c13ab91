/*
 * A mutable generic pair whose two public fields may hold any value, including null.
 */
package com.zy.openchat.core.model.message;

public class KeyValuePair<F, S> {

    public F first;
    public S second;

    public KeyValuePair(F first, S second) {
        this.first = first;
        this.second = second;
    }
}
