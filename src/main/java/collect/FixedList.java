package collect;

import java.util.AbstractList;

/**
 * A list of fixed size over the items it was made of.
 */
public class FixedList<E> extends AbstractList<E> {
    final E[] items;

    FixedList(E[] items) {
        this.items = items;
    }

    @SafeVarargs
    public static <E> FixedList<E> of(E... items) {
        return new FixedList<>(items);
    }

    @Override
    public E get(int index) {
        return items[index];
    }

    @Override
    public int size() {
        return items.length;
    }
}
