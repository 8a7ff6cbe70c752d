/*
 * A marker interface with no members.
 */
package app.types;

public interface TypeInfo {
}
