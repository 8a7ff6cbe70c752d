/*
 * Mutable record of a place with a code, name, administrative division and coordinates; it is
 * compared field by field and serialized through its companion's serializer.
 */
package app.location;

import kotlin.jvm.internal.Intrinsics;

public final class LocationMeteoLT {
    public String administrativeDivision;
    public String code;
    public Coordinates coordinates;
    public String name;

    @Override
    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof LocationMeteoLT)) {
            return false;
        }
        LocationMeteoLT locationMeteoLT = (LocationMeteoLT) other;
        // The comparisons tolerate nulls, so two instances whose fields are null in the same
        // places are equal.
        return Intrinsics.areEqual(this.code, locationMeteoLT.code) && Intrinsics.areEqual(this.name, locationMeteoLT.name) && Intrinsics.areEqual(this.administrativeDivision, locationMeteoLT.administrativeDivision) && Intrinsics.areEqual(this.coordinates, locationMeteoLT.coordinates);
    }

    @Override
    public final int hashCode() {
        // Unlike equals, this dereferences every field, so all four must be non-null, as they are
        // after the serializer requires all four elements. The result is ((code*31 + name)*31 +
        // division)*31 + coordinates.
        return this.coordinates.hashCode() + ((this.administrativeDivision.hashCode() + ((this.name.hashCode() + (this.code.hashCode() * 31)) * 31)) * 31);
    }

    @Override
    public final String toString() {
        return "LocationMeteoLT(code=" + this.code + ", name=" + this.name + ", administrativeDivision=" + this.administrativeDivision + ", coordinates=" + this.coordinates + ")";
    }

    public static final LocationMeteoLTCompanion Companion = new LocationMeteoLTCompanion();
}
