package com.algorithm.v1_1_1;

/**
 * State of one v1.1.1 algorithm run; it carries the same fields as the v1.1.0 context.
 */
public class AlgorithmContext extends com.algorithm.v1_1_0.AlgorithmContext {
}
