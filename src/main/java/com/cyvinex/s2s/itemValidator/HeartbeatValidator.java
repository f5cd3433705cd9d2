/*
 * Checks positions in milliseconds that are reported between heartbeats. start() sets the
 * baseline. validate() rejects positions that go backwards and, while the repeating heartbeat
 * runs, gaps longer than the longest heartbeat interval plus a tolerance; such a gap also stops
 * the heartbeat. After any error, validate() keeps throwing until start() is called again with a
 * non-negative position. validate() never moves the baseline, so callers advance it with
 * updateLastPosition().
 */
package com.cyvinex.s2s.itemValidator;

import com.cyvinex.s2s.heartbeat.Heartbeat;

public class HeartbeatValidator {
    /**
     * Added to the longest interval before the sum is scaled to milliseconds.
     */
    protected static long toleranceSeconds = 3;

    protected boolean skipAllAfterValidationError = false;
    protected long lastPosition = 0;
    protected Heartbeat heartbeat;

    public HeartbeatValidator(Heartbeat heartbeat) {
        this.heartbeat = heartbeat;
    }

    public void start(long currentPosition) throws HeartbeatValidatorException {
        if (currentPosition < 0) {
            this.skipAllAfterValidationError = true;
            throw new HeartbeatValidatorException("Position must be >= 0.");

        }

        this.skipAllAfterValidationError = false;
        this.lastPosition = currentPosition;
    }

    public void validate(long currentPosition) throws HeartbeatValidatorException {
        if (this.skipAllAfterValidationError) {
            throw new HeartbeatValidatorException("Event skipped after validation error!");
        } else if (currentPosition < this.lastPosition) {
            throw new HeartbeatValidatorException(
                    "Current position (" +
                            currentPosition +
                            ") is less than last position (" +
                            this.lastPosition +
                            ").");
        }

        if (this.heartbeat.isHeartbeatActive()) {
            this.skipIfItemIntervalLargerThanHbInterval(currentPosition);
        }
    }

    public void updateLastPosition(long currentPosition) {
        this.lastPosition = currentPosition;
    }

    protected void skipIfItemIntervalLargerThanHbInterval(long currentPosition) throws HeartbeatValidatorException {
        final var fullInterval = currentPosition - this.lastPosition;
        // With a longest interval of 20, the limit is (20 + 3) * 1000 = 23000 ms, so a move from
        // 10000 to 35000 (25000 ms) fails.
        final var limitInMs = (this.heartbeat.getMaxHeartbeatInterval() + toleranceSeconds) * 1000L;
        final var validationOk = (fullInterval <= limitInMs);
        if (!validationOk) {
            this.heartbeat.stop();

            this.skipAllAfterValidationError = true;
            String errorMsg = "Time interval since last segment is " +
                    fullInterval +
                    " ms, should be < " +
                    limitInMs +
                    " ms.";
            errorMsg += " Last: " + this.lastPosition + ", current: " + currentPosition + ".";
            throw new HeartbeatValidatorException(errorMsg);
        }
    }
}
