package com.valdarix.jh.listenser;

/**
 * Results of a native ad request.
 */
public interface DAUNativeListener {
}
