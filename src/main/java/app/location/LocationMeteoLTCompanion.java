/*
 * Gives access to the single serializer used for location records.
 */
package app.location;

import kotlinx.serialization.KSerializer;

public final class LocationMeteoLTCompanion {
    public final KSerializer serializer() {
        return LocationMeteoLTSerializer.INSTANCE;
    }
}
