// Stand-in for Realm Java's RealmQuery: equalTo conditions are checked by reading the model class's
// fields on the rows the stand-in Realm keeps in memory.
package io.realm;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

public class RealmQuery<E extends RealmObject> {
    private final Class<E> clazz;
    private final List<Field> fields = new ArrayList<>();
    private final List<Object> values = new ArrayList<>();

    RealmQuery(Class<E> clazz) {
        this.clazz = clazz;
    }

    public RealmQuery<E> equalTo(String fieldName, Object value) {
        for (Field field : Realm.fields(clazz)) {
            // Dotted link paths throw here; Realm follows them.
            if (!field.getName().equals(fieldName)) continue;
            fields.add(field);
            values.add(value);
            return this;
        }
        throw new IllegalArgumentException("Invalid query: field '" + fieldName + "' not found in class '" + clazz.getSimpleName() + "'.");
    }

    public E findFirst() {
        synchronized (Realm.TABLES) {
            List<RealmObject> rows = Realm.TABLES.get(clazz);
            for (int r = 0; rows != null && r < rows.size(); r++) {
                int i = 0;
                while (i < fields.size() && Objects.equals(Realm.get(fields.get(i), rows.get(r)), values.get(i))) i++;
                if (i == fields.size()) return clazz.cast(rows.get(r));
            }
            return null;
        }
    }
}
