/*
 * Value type holding two fixed settings, a location flag and a minimum update interval, with
 * equality, hash and text built from both fields.
 */
package app.config;

public final class WeatherPluginConfig {
    public final boolean managedLocation = false;
    public final long minUpdateInterval = 60000;

    @Override
    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof WeatherPluginConfig)) {
            return false;
        }
        WeatherPluginConfig weatherPluginConfig = (WeatherPluginConfig) other;
        return this.minUpdateInterval == weatherPluginConfig.minUpdateInterval && this.managedLocation == weatherPluginConfig.managedLocation;
    }

    @Override
    public final int hashCode() {
        // With the initial values this gives 1237 + 60000 * 31 = 1861237, since
        // Boolean.hashCode(false) is 1237 and Long.hashCode(60000) is 60000.
        return Boolean.hashCode(this.managedLocation) + (Long.hashCode(this.minUpdateInterval) * 31);
    }

    @Override
    public final String toString() {
        return "WeatherPluginConfig(minUpdateInterval=" + this.minUpdateInterval + ", managedLocation=" + this.managedLocation + ")";
    }
}
