/*
 * Holds name/value string pairs in one flat array, with each name at an even index and its value
 * right after it, and answers case-insensitive lookups over them. get scans from the end, so a
 * repeated name yields its last value. values and toMultimap collect every value for a name in
 * order of appearance. Iteration and toString walk the pairs through ByteUtil in index order.
 * Equality and hashing use the raw array, so they are sensitive to case and order.
 */
package unnamed;

import j$.util.DesugarCollections;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;
import java.util.Objects;
import java.util.TreeMap;

public final class Headers implements Iterable {
    /**
     * size() is half the array length, so an odd trailing entry is never read as a pair.
     */
    public final String[] namesAndValues;

    public static final Headers EMPTY = new Headers(new String[0]);

    public Headers(String[] namesAndValues) {
        namesAndValues.getClass();
        this.namesAndValues = namesAndValues;
    }

    public final String get(String name) {
        String value = null;
        int step = 2;

        namesAndValues.getClass();

        // Index of the last name. For ["a","1","A","2"] this is 2 and start is 0, so i visits 2
        // first and get("a") returns "2".
        int size = (namesAndValues.length - 2);
        // lowest name index reached when walking down from the last name in steps of two
        int start = kotlin.internal.ProgressionUtilKt.getProgressionLastElement(size, 0, -step);

        int i = size;
        if (start <= i) {
            do {
                if (name.equalsIgnoreCase(namesAndValues[i])) {
                    return namesAndValues[i + 1];
                }

                if (i == start) {
                    break;
                }
                i -= step;
            } while (true);
        }

        return value;
    }

    public final TreeMap toMultimap() {
        // Keys are lowercased with Locale.US and also ordered case-insensitively, so "Foo" and
        // "FOO" share one list; each list keeps values in order of appearance.
        TreeMap treeMap = new TreeMap(Objects.requireNonNull(String.CASE_INSENSITIVE_ORDER));
        int size = size();
        for (int i = 0; i < size; i++) {
            String name = ByteUtil.headerName(this, i);
            Locale locale = Locale.US;
            locale.getClass();
            String lowerCase = name.toLowerCase(locale);
            lowerCase.getClass();
            List list = (List) treeMap.get(lowerCase);
            if (list == null) {
                list = new ArrayList(2);
                treeMap.put(lowerCase, list);
            }
            list.add(ByteUtil.headerValue(this, i));
        }
        return treeMap;
    }

    public final List values(String name) {
        name.getClass();
        List list = null;
        ArrayList arrayList = null;
        int size = size();
        for (int i = 0; i < size; i++) {
            if (name.equalsIgnoreCase(ByteUtil.headerName(this, i))) {
                if (arrayList == null) {
                    arrayList = new ArrayList(2);
                }
                arrayList.add(ByteUtil.headerValue(this, i));
            }
        }
        if (arrayList != null) {
            // Matches are returned read-only, and the empty list stands in when nothing matches.
            list = DesugarCollections.unmodifiableList(arrayList);
            list.getClass();
        }
        if (list == null) {
            return kotlin.collections.CollectionsKt.emptyList();
        }
        return list;
    }

    @Override
    public final boolean equals(Object other) {
        if (other instanceof Headers) {
            String[] otherNamesAndValues = ((Headers) other).namesAndValues;
            // Compares the raw arrays, so pairs that differ only in name case or in order are
            // unequal, even though get treats them alike.
            return Arrays.equals(this.namesAndValues, otherNamesAndValues);
        }
        return false;
    }

    @Override
    public final int hashCode() {
        return Arrays.hashCode(this.namesAndValues);
    }

    @Override
    public final Iterator iterator() {
        // Copies every pair into an array up front, so the iterator yields the pairs as they were
        // at the time of the call.
        int size = size();
        kotlin.Pair[] pairs = new kotlin.Pair[size];
        for (int i = 0; i < size; i++) {
            String name = ByteUtil.headerName(this, i);
            String value = ByteUtil.headerValue(this, i);
            pairs[i] = new kotlin.Pair(name, value);
        }
        return kotlin.jvm.internal.ArrayIteratorKt.iterator(pairs);
    }

    public final int size() {
        return this.namesAndValues.length / 2;
    }

    @Override
    public final String toString() {
        StringBuilder stringBuilder = new StringBuilder();
        int size = size();
        for (int i = 0; i < size; i++) {
            String name = ByteUtil.headerName(this, i);
            String value = ByteUtil.headerValue(this, i);
            stringBuilder.append(name);
            stringBuilder.append(": ");
            // Values whose name t33.m accepts are printed as two block characters instead of the
            // actual value.
            stringBuilder.append(t33.m(name) ? "\u2588\u2588" : value);
            stringBuilder.append("\n");
        }
        return stringBuilder.toString();
    }
}
