/*
 * Bundles an RxJava Consumer<String> with an optional time string; the one-argument constructor
 * leaves currentTimeStr null.
 */
package com.zy.openchat.core.model.message;

import io.reactivex.functions.Consumer;

public class BurnAfterWrappter {
    public Consumer<String> consumer;
    public String currentTimeStr;

    public BurnAfterWrappter(Consumer<String> consumer) {
        this.consumer = consumer;
    }

    public BurnAfterWrappter(Consumer<String> consumer, String currentTimeStr) {
        this.consumer = consumer;
        this.currentTimeStr = currentTimeStr;
    }
}
