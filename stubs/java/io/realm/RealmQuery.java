/*
 * Stand-in for Realm's io.realm.RealmQuery (see Realm): conditions on model fields by name,
 * joined by AND; beginGroup/endGroup nest them as the code writes them. The results are the
 * stored objects themselves, in the order they were stored.
 */
package io.realm;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;
import java.util.Objects;
import java.util.function.Predicate;

/**
 * Conditions are checked in Java against the stored field values when findAll runs. A null Integer
 * or Long passed to equalTo never matches, whereas Realm's equalTo with null matches null fields.
 * A condition on a field of the wrong type simply fails to match here instead of raising Realm's
 * IllegalArgumentException.
 */
public class RealmQuery<E extends RealmObject> {
    private final Class<E> clazz;
    // The innermost open group is last; the first holds the query's top-level conditions
    private final List<List<Predicate<Object>>> groups = new ArrayList<>();

    RealmQuery(Class<E> clazz) {
        this.clazz = clazz;
        groups.add(new ArrayList<Predicate<Object>>());
    }

    private RealmQuery<E> add(String fieldName, Predicate<Object> test) {
        final Field field = Realm.field(clazz, fieldName);
        groups.get(groups.size() - 1).add(object -> test.test(Realm.get(object, field)));
        return this;
    }

    private static boolean all(List<Predicate<Object>> conditions, Object object) {
        for (Predicate<Object> condition : conditions) {
            if (!condition.test(object)) {
                return false;
            }
        }
        return true;
    }

    public RealmQuery<E> beginGroup() {
        groups.add(new ArrayList<Predicate<Object>>());
        return this;
    }

    public RealmQuery<E> endGroup() {
        if (groups.size() == 1) {
            throw new UnsupportedOperationException("endGroup() without beginGroup()");
        }
        final List<Predicate<Object>> group = groups.remove(groups.size() - 1);
        groups.get(groups.size() - 1).add(object -> all(group, object));
        return this;
    }

    public RealmQuery<E> equalTo(String fieldName, String value) {
        return add(fieldName, v -> Objects.equals(v, value));
    }

    public RealmQuery<E> equalTo(String fieldName, Boolean value) {
        return add(fieldName, v -> Objects.equals(v, value));
    }

    public RealmQuery<E> equalTo(String fieldName, Integer value) {
        return add(fieldName, v -> v instanceof Number && value != null && ((Number) v).longValue() == value);
    }

    public RealmQuery<E> equalTo(String fieldName, Long value) {
        return add(fieldName, v -> v instanceof Number && value != null && ((Number) v).longValue() == value);
    }

    public RealmQuery<E> notEqualTo(String fieldName, String value) {
        return add(fieldName, v -> !Objects.equals(v, value));
    }

    public RealmQuery<E> greaterThanOrEqualTo(String fieldName, int value) {
        return add(fieldName, v -> v instanceof Number && ((Number) v).longValue() >= value);
    }

    public RealmResults<E> findAll() {
        if (groups.size() > 1) {
            throw new UnsupportedOperationException("Missing endGroup()");
        }
        RealmResults<E> results = new RealmResults<>(clazz);
        for (RealmObject object : Realm.rows(clazz)) {
            if (all(groups.get(0), object)) {
                results.add(clazz.cast(object));
            }
        }
        return results;
    }

    public RealmResults<E> findAllSorted(String fieldName, Sort sortOrder) {
        return findAll().sort(fieldName, sortOrder);
    }

    public E findFirst() {
        RealmResults<E> results = findAll();
        return results.isEmpty() ? null : results.get(0);
    }

    public long count() {
        return findAll().size();
    }
}
