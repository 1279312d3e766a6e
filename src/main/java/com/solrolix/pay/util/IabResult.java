/*
 * Holds an unchangeable response code and message, which are readable only through toString, one
 * line for the log.
 */
package com.solrolix.pay.util;

/**
 * The outcome of one call to the billing service: its response code and a message.
 */
public class IabResult {
    private final int response;
    private final String message;

    public IabResult(int response, String message) {
        this.response = response;
        this.message = message;
    }

    @Override
    public String toString() {
        return "IabResult: " + message + " (response: " + response + ")";
    }
}
