/*
 * A checked exception with only a message; S2SAgent catches it and skips heartbeats.
 */
package com.cyvinex.s2s.itemValidator;

public class HeartbeatValidatorException extends Exception {
    public HeartbeatValidatorException(String message) {
        super(message);
    }
}
