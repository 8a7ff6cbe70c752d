/*
 * Converters match these names exactly, so a lower-case on gives null.
 */
package model;

public enum Mode {
    OFF,
    ON,
    AUTO
}
