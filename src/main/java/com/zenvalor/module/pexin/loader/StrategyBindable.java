/*
 * Implementors may skip bindStrategy entirely; only those that override it react to the strategy
 * passed.
 */
package com.zenvalor.module.pexin.loader;

import com.zenvalor.module.pexin.bean.AdStrategy;

/** An ad view that can be handed its strategy; by default it does nothing with it. */
public interface StrategyBindable {

    default void bindStrategy(AdStrategy strategy) {
    }
}
