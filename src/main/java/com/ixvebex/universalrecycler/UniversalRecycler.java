/*
 * Holds the shared mod identifier; the private constructor prevents instantiation.
 */
package com.ixvebex.universalrecycler;

public final class UniversalRecycler {
    public static final String MOD_ID = "universalrecycler";

    private UniversalRecycler() {
    }
}
