/*
 * Null-safe equality: two nulls are equal, and otherwise the first value's equals decides.
 */
package app.measurement;

public abstract class ObjectUtils {
    public static boolean equalsNullable(Object val1, Object val2) {
        return (val1 == val2) || (val1 != null && val1.equals(val2));
    }
}
