/*
 * Stand-in for the obfuscated Kotlin EnumEntries: an unmodifiable list of an enum's values in
 * declaration order.
 */
package y1;

import java.util.AbstractList;

public final class a_2 extends AbstractList<Object> {
    private final Object[] values;

    public a_2(Object[] values) {
        this.values = values.clone();
    }

    @Override
    public Object get(int index) {
        return values[index];
    }

    @Override
    public int size() {
        return values.length;
    }
}
