/*
 * Stand-in for Realm Java (io.realm:realm-android-library; its core is native and Android-only, so
 * it cannot run on a JVM). A plain in-memory store: one list per model class, shared by every
 * Realm of the process and emptied by deleteRealm; nothing is written to disk. Stored objects are
 * the managed ones: queries hand them out, so setters change the stored values. A write
 * transaction takes the one write lock and a snapshot of the store; commit keeps the changes,
 * cancel (or the last close of the thread's Realm) puts the snapshot back. Instances are cached
 * per thread and counted, as getInstance does.
 */
package io.realm;

import android.content.Context;
import android.util.Log;

import io.realm.annotations.PrimaryKey;
import io.realm.exceptions.RealmException;

import java.io.Closeable;
import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.IdentityHashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.locks.ReentrantLock;

/**
 * Unlike Realm, objects are not confined to a thread and there are no versions. Any thread may
 * read stored objects, and other threads see a transaction's changes before the commit, whereas
 * Realm throws on access from a foreign thread and shows readers only committed data. Of the
 * changes, only copying and deleting check for a write transaction, so field writes on stored
 * objects are never checked here, though Realm rejects them outside a transaction.
 */
public class Realm implements Closeable {

    public interface Transaction {
        void execute(Realm realm);
    }

    private static final Map<Class<?>, List<RealmObject>> STORE = new HashMap<>();
    private static final Map<Class<?>, List<Field>> FIELDS = new HashMap<>();
    private static final ReentrantLock WRITE = new ReentrantLock();
    private static final ThreadLocal<Realm> CACHE = new ThreadLocal<>();
    private static final ExecutorService ASYNC = Executors.newSingleThreadExecutor(r -> {
        Thread thread = new Thread(r, "realm-async");
        thread.setDaemon(true);
        return thread;
    });
    // The store as it was when the write transaction began (guarded by WRITE)
    private static Map<Class<?>, List<RealmObject>> undoTables;
    private static Map<RealmObject, Object[]> undoValues;

    private final RealmConfiguration configuration;
    private int references;
    private boolean closed;

    private Realm(RealmConfiguration configuration) {
        this.configuration = configuration;
    }

    /**
     * Does nothing, so getInstance works without it, whereas Realm needs init before a
     * RealmConfiguration.Builder can be made.
     */
    public static void init(Context context) {
    }

    /**
     * There is one instance per thread whatever the configuration: a later call with another
     * configuration gets the first one. Realm keeps a separate instance for each configuration.
     */
    public static Realm getInstance(RealmConfiguration configuration) {
        Realm realm = CACHE.get();
        if (realm == null) {
            realm = new Realm(configuration);
            CACHE.set(realm);
        }
        realm.references++;
        return realm;
    }

    /**
     * This empties the whole store even while instances are open or a write transaction is
     * running, and it always returns true. Realm throws IllegalStateException when any instance of
     * the configuration is still open.
     */
    public static boolean deleteRealm(RealmConfiguration configuration) {
        synchronized (STORE) {
            STORE.clear();
        }
        return true;
    }

    public boolean isClosed() {
        return closed;
    }

    /** Only the last close of this thread's instance closes it; an open transaction is cancelled. */
    @Override
    public void close() {
        if (closed || --references > 0) {
            return;
        }
        closed = true;
        CACHE.remove();
        cancelTransaction();
    }

    public <E extends RealmObject> RealmQuery<E> where(Class<E> clazz) {
        checkOpen();
        return new RealmQuery<>(clazz);
    }

    public boolean isInTransaction() {
        return WRITE.isHeldByCurrentThread();
    }

    public void beginTransaction() {
        checkOpen();
        if (isInTransaction()) {
            throw new IllegalStateException("The Realm is already in a write transaction");
        }
        WRITE.lock();
        synchronized (STORE) {
            undoTables = new HashMap<>();
            undoValues = new IdentityHashMap<>();
            for (Map.Entry<Class<?>, List<RealmObject>> table : STORE.entrySet()) {
                undoTables.put(table.getKey(), new ArrayList<>(table.getValue()));
                for (RealmObject object : table.getValue()) {
                    undoValues.put(object, values(object));
                }
            }
        }
    }

    public void commitTransaction() {
        if (!isInTransaction()) {
            throw new IllegalStateException("Not in a write transaction");
        }
        undoTables = null;
        undoValues = null;
        WRITE.unlock();
    }

    /** Drops the changes of this thread's write transaction; does nothing outside one. */
    public void cancelTransaction() {
        if (!isInTransaction()) {
            return;
        }
        synchronized (STORE) {
            for (List<RealmObject> table : STORE.values()) {
                for (RealmObject object : table) {
                    object.deleted = !undoValues.containsKey(object);
                }
            }
            for (Map.Entry<RealmObject, Object[]> entry : undoValues.entrySet()) {
                List<Field> fields = fields(entry.getKey().getClass());
                for (int i = 0; i < fields.size(); i++) {
                    set(entry.getKey(), fields.get(i), entry.getValue()[i]);
                }
                entry.getKey().deleted = false;
            }
            STORE.clear();
            STORE.putAll(undoTables);
        }
        commitTransaction();
    }

    public void executeTransaction(Transaction transaction) {
        beginTransaction();
        try {
            transaction.execute(this);
            commitTransaction();
        } catch (RuntimeException | Error e) {
            cancelTransaction();
            throw e;
        }
    }

    /** Runs the transaction on a background thread with its own Realm; errors are only logged. */
    public void executeTransactionAsync(final Transaction transaction) {
        checkOpen();
        ASYNC.execute(() -> {
            Realm realm = getInstance(configuration);
            try {
                realm.executeTransaction(transaction);
            } catch (RuntimeException e) {
                Log.e("Realm", "async transaction failed", e);
            } finally {
                realm.close();
            }
        });
    }

    public <E extends RealmObject> E copyToRealm(E object) {
        return copy(object, false);
    }

    /** Replaces, in place, the stored object with the same primary key, or adds a new one. */
    public <E extends RealmObject> E copyToRealmOrUpdate(E object) {
        return copy(object, true);
    }

    /** An unmanaged copy of a stored object, its linked objects copied too; it outlives the Realm. */
    @SuppressWarnings("unchecked")
    public <E extends RealmObject> E copyFromRealm(E object) {
        // Unmanaged and deleted objects are copied too, where Realm throws
        // IllegalArgumentException for any object that is not a valid managed one.
        checkOpen();
        E copy;
        try {
            copy = (E) object.getClass().getDeclaredConstructor().newInstance();
        } catch (ReflectiveOperationException e) {
            throw new RealmException("Cannot create " + object.getClass(), e);
        }
        for (Field field : fields(object.getClass())) {
            Object value = get(object, field);
            if (value instanceof RealmList) {
                RealmList<RealmObject> list = new RealmList<>();
                for (Object item : (RealmList<?>) value) {
                    list.add(copyFromRealm((RealmObject) item));
                }
                value = list;
            }
            set(copy, field, value);
        }
        return copy;
    }

    @SuppressWarnings("unchecked")
    private <E extends RealmObject> E copy(E object, boolean update) {
        checkWrite();
        if (object.managed) {
            return object;
        }
        Class<E> clazz = (Class<E>) object.getClass();
        Field key = primaryKey(clazz);
        if (update && key == null) {
            throw new IllegalArgumentException("A RealmObject with no @PrimaryKey cannot be updated: " + clazz);
        }
        E stored = null;
        if (key != null) {
            for (RealmObject row : rows(clazz)) {
                if (stored == null && Objects.equals(get(row, key), get(object, key))) {
                    stored = (E) row;
                }
            }
            if (stored != null && !update) {
                throw new RealmException("Primary key value already exists: " + get(object, key));
            }
        }
        boolean added = stored == null;
        try {
            if (added) {
                stored = clazz.getDeclaredConstructor().newInstance();
            }
        } catch (ReflectiveOperationException e) {
            throw new RealmException("Cannot create " + clazz, e);
        }
        for (Field field : fields(clazz)) {
            Object value = get(object, field);
            if (value instanceof RealmList) {
                RealmList<RealmObject> list = new RealmList<>();
                for (Object item : (RealmList<?>) value) {
                    // linked objects without a primary key are added, as Realm does
                    list.add(copy((RealmObject) item, update && primaryKey(item.getClass()) != null));
                }
                value = list;
            }
            set(stored, field, value);
        }
        if (added) {
            stored.managed = true;
            synchronized (STORE) {
                table(clazz).add(stored);
            }
        }
        return stored;
    }

    static void delete(RealmObject object) {
        checkWrite();
        synchronized (STORE) {
            table(object.getClass()).removeIf(stored -> stored == object);
        }
        object.deleted = true;
    }

    private void checkOpen() {
        if (closed) {
            throw new IllegalStateException("This Realm instance has already been closed");
        }
    }

    private static void checkWrite() {
        if (!WRITE.isHeldByCurrentThread()) {
            throw new IllegalStateException("Changing Realm data can only be done from inside a transaction.");
        }
    }

    /** A copy of the stored list of a class (callers hold no lock while they filter it). */
    static List<RealmObject> rows(Class<?> clazz) {
        synchronized (STORE) {
            return new ArrayList<>(table(clazz));
        }
    }

    private static List<RealmObject> table(Class<?> clazz) {
        List<RealmObject> table = STORE.get(clazz);
        if (table == null) {
            table = new ArrayList<>();
            STORE.put(clazz, table);
        }
        return table;
    }

    /** The persisted fields of a model: its instance fields below io.realm.RealmObject. */
    static synchronized List<Field> fields(Class<?> clazz) {
        List<Field> fields = FIELDS.get(clazz);
        if (fields == null) {
            fields = new ArrayList<>();
            for (Class<?> c = clazz; c != RealmObject.class && c != Object.class; c = c.getSuperclass()) {
                for (Field field : c.getDeclaredFields()) {
                    if ((field.getModifiers() & (Modifier.STATIC | Modifier.TRANSIENT)) == 0) {
                        field.setAccessible(true);
                        fields.add(field);
                    }
                }
            }
            FIELDS.put(clazz, fields);
        }
        return fields;
    }

    private static Field primaryKey(Class<?> clazz) {
        for (Field field : fields(clazz)) {
            if (field.isAnnotationPresent(PrimaryKey.class)) {
                return field;
            }
        }
        return null;
    }

    static Field field(Class<?> clazz, String name) {
        for (Field field : fields(clazz)) {
            if (field.getName().equals(name)) {
                return field;
            }
        }
        throw new IllegalArgumentException("Field '" + name + "' does not exist in " + clazz.getSimpleName());
    }

    private static Object[] values(RealmObject object) {
        List<Field> fields = fields(object.getClass());
        Object[] values = new Object[fields.size()];
        for (int i = 0; i < values.length; i++) {
            values[i] = get(object, fields.get(i));
            if (values[i] instanceof RealmList) {
                RealmList<Object> list = new RealmList<>();
                list.addAll((RealmList<?>) values[i]);
                values[i] = list;
            }
        }
        return values;
    }

    static Object get(Object object, Field field) {
        try {
            return field.get(object);
        } catch (IllegalAccessException e) {
            throw new RealmException(field.getName(), e);
        }
    }

    private static void set(Object object, Field field, Object value) {
        try {
            field.set(object, value);
        } catch (IllegalAccessException e) {
            throw new RealmException(field.getName(), e);
        }
    }
}
