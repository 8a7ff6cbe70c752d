/*
 * A single untyped function from one value to another.
 */
package transform;

public interface Transformer {
    Object apply(Object value);
}
