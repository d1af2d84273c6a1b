/*
 * Stand-in for Realm's io.realm.RealmResults (see Realm): the stored objects a query matched, as
 * a list taken when the query ran. sort orders the list itself (and returns it); nulls come first
 * in ascending order.
 */
package io.realm;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.Comparator;

public class RealmResults<E extends RealmObject> extends ArrayList<E> {
    private final Class<E> clazz;

    RealmResults(Class<E> clazz) {
        this.clazz = clazz;
    }

    @SuppressWarnings({"unchecked", "rawtypes"})
    public RealmResults<E> sort(String fieldName, Sort sortOrder) {
        final Field field = Realm.field(clazz, fieldName);
        Comparator<E> order = Comparator.comparing(object -> (Comparable) Realm.get(object, field),
                Comparator.nullsFirst(Comparator.naturalOrder()));
        sort(sortOrder == Sort.DESCENDING ? order.reversed() : order);
        return this;
    }
}
