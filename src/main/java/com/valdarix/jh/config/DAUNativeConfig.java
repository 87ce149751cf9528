package com.valdarix.jh.config;

/**
 * A native ad zone.
 */
public class DAUNativeConfig {
}
