/*
 * Stand-in for TSnackbar (com.trycatch.mysnackbar.Prompt): the library is not served by any
 * reachable registry. Only the members this app uses.
 */
package com.trycatch.mysnackbar;

/**
 * Colour themes of a {@link TSnackbar}.
 */
public enum Prompt {
    WARNING(0xFFFFA726);

    final int backgroundColor;

    Prompt(int backgroundColor) {
        this.backgroundColor = backgroundColor;
    }
}
