/*
 * Exposes Json.Default unchanged, so a key the target class lacks makes decoding throw.
 */
package app.json;

import kotlinx.serialization.json.Json;

/**
 * The one Json instance the converters share.
 */
public final class Serialization {
    public static final Json json = Json.Default;
}
