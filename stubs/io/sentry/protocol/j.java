// Stand-in for sentry's MeasurementValue under the code's renamed name io.sentry.protocol.j.
package io.sentry.protocol;

/** A measured value with its unit. */
public final class j {
    public final Number value;
    public final String unit;

    public j(Number value, String unit) {
        this.value = value;
        this.unit = unit;
    }
}
