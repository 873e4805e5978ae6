// Stand-in for Realm Java's Realm (io.realm:realm-android-library; its native library is Android-only): objects are
// kept by reference in memory for the process's life, one table per class, so they act as Realm's managed objects.
package io.realm;

import android.content.Context;

import io.realm.annotations.PrimaryKey;

import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;

public class Realm {
    static boolean initialized;
    static final Map<Class<?>, List<RealmObject>> TABLES = new HashMap<>();

    public interface Transaction { void execute(Realm realm); }

    public static void init(Context context) { initialized = true; }

    public static Realm getInstance(RealmConfiguration configuration) { return new Realm(); }

    public <E extends RealmObject> RealmQuery<E> where(Class<E> clazz) { return new RealmQuery<>(clazz); }

    public void executeTransaction(Transaction transaction) {
        synchronized (TABLES) {
            transaction.execute(this);
            // Objects the transaction linked to stored objects are stored too, as Realm does.
            for (List<RealmObject> rows : new ArrayList<>(TABLES.values())) {
                for (RealmObject row : new ArrayList<>(rows)) storeLinks(row);
            }
        }
    }

    public void insertOrUpdate(RealmObject object) { store(object); }

    @SuppressWarnings("unchecked")
    public <E extends RealmObject> E copyToRealmOrUpdate(E object) { return (E) store(object); }

    public void delete(Class<? extends RealmObject> clazz) { TABLES.remove(clazz); }

    public void deleteAll() { TABLES.clear(); }

    /** Returns the stored object for the given one: the row with the same primary key takes its values,
     *  as Realm updates that row; otherwise the object itself becomes a row. Linked objects are stored too. */
    private static Object store(Object object) {
        if (!(object instanceof RealmObject)) return object;
        List<RealmObject> rows = TABLES.get(object.getClass());
        if (rows == null) TABLES.put(object.getClass(), rows = new ArrayList<>());
        Field key = primaryKey(object.getClass());
        RealmObject stored = null;
        for (RealmObject row : rows) {
            if (row == object) return object;
            if (key != null && Objects.equals(get(key, row), get(key, object))) stored = row;
        }
        if (stored == null) rows.add(stored = (RealmObject) object);
        else for (Field field : fields(object.getClass())) set(field, stored, get(field, object));
        storeLinks(stored);
        return stored;
    }

    /** Stores the objects the given one links to, and links it to the stored ones, as a managed object is. */
    @SuppressWarnings("unchecked")
    private static void storeLinks(Object object) {
        for (Field field : fields(object.getClass())) {
            Object value = get(field, object);
            if (value instanceof RealmObject) set(field, object, store(value));
            if (!(value instanceof List)) continue;
            List<Object> list = (List<Object>) value;
            for (int i = 0; i < list.size(); i++) {
                Object item = list.get(i), stored = store(item);
                if (stored != item) list.set(i, stored);
            }
        }
    }

    private static Field primaryKey(Class<?> clazz) {
        for (Field field : fields(clazz)) if (field.isAnnotationPresent(PrimaryKey.class)) return field;
        return null;
    }

    static List<Field> fields(Class<?> clazz) {
        List<Field> fields = new ArrayList<>();
        for (Class<?> c = clazz; c != null && c != RealmObject.class; c = c.getSuperclass()) {
            for (Field field : c.getDeclaredFields()) {
                if (!Modifier.isStatic(field.getModifiers())) fields.add(field);
                field.setAccessible(true);
            }
        }
        return fields;
    }

    static Object get(Field field, Object object) {
        try { return field.get(object); } catch (IllegalAccessException e) { throw new IllegalStateException(e); }
    }

    private static void set(Field field, Object object, Object value) {
        try { field.set(object, value); } catch (IllegalAccessException e) { throw new IllegalStateException(e); }
    }
}
