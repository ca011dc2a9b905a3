package stdlib;

import java.util.Comparator;
import java.util.List;

import kotlin.collections.CollectionsKt;

/** Shrunk name for kotlin.collections.sortedWith. */
public final class ListSorting {
    private ListSorting() {
    }

    public static <T> List<T> sortedWith(Iterable<? extends T> items, Comparator<? super T> comparator) {
        return CollectionsKt.sortedWith(items, comparator);
    }
}
