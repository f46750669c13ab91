package com.zy.openchat.core.model.message;

/**
 * A mutable triple, the three-value form of KeyValuePair.
 */
public class KeyValueTriple<F, S, T> {

    public F first;
    public S second;
    public T third;

    public KeyValueTriple(F first, S second, T third) {
        this.first = first;
        this.second = second;
        this.third = third;
    }
}
