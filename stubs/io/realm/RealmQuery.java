package io.realm;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;

/**
 * Stand-in for Realm's RealmQuery over the rows of one model class. Conditions name the model's
 * fields, as in Realm.
 */
public class RealmQuery<E> {
    private final Class<E> clazz;
    /**
     * These rows are copied when Realm.where runs, so rows added or deleted later are missed;
     * Realm evaluates the query at findAll, findFirst or count.
     */
    private final List<E> rows;

    RealmQuery(Class<E> clazz, List<E> rows) {
        this.clazz = clazz;
        this.rows = rows;
    }

    public RealmQuery<E> equalTo(String fieldName, Object value) {
        try {
            Field field = clazz.getDeclaredField(fieldName);
            field.setAccessible(true);
            List<E> matches = new ArrayList<>();
            for (E row : rows) {
                if (value.equals(field.get(row))) {
                    matches.add(row);
                }
            }
            return new RealmQuery<>(clazz, matches);
        } catch (ReflectiveOperationException e) {
            throw new IllegalArgumentException("Invalid query: field '" + fieldName + "' not found in class " + clazz.getName(), e);
        }
    }

    public RealmResults<E> findAll() {
        return new RealmResults<>(rows);
    }

    public E findFirst() {
        return rows.isEmpty() ? null : rows.get(0);
    }

    public long count() {
        return rows.size();
    }
}
