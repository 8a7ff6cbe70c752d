/*
 * Converts a value for a described type and names that type.
 */
package app.convert;

import app.types.TypeInfo;

public interface Converter {
    Object convert(TypeInfo type, Object obj);

    String typeName();
}
