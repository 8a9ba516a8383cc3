package io.realm;

import android.content.Context;

import com.google.gson.Gson;

import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Stand-in for Realm (io.realm:realm-android), whose native library loads on Android only: an
 * in-memory database shared by every instance in the process. createObjectFromJson hands the JSON
 * to Gson and stores the object and each Realm object nested in it as a row of its own class.
 * Transactions run one at a time. One that throws, or whose Realm was closed inside it, is rolled
 * back to its rows at the start; row fields set inside it keep their values.
 */
public class Realm {
    private static final Map<Class<?>, List<Object>> TABLES = new HashMap<>();
    private boolean closed;

    public interface Transaction {
        void execute(Realm realm);
    }

    public static void init(Context context) {
    }

    public static Realm getDefaultInstance() {
        return new Realm();
    }

    public void executeTransaction(Transaction transaction) {
        synchronized (TABLES) {
            Map<Class<?>, List<Object>> start = new HashMap<>();
            TABLES.forEach((clazz, rows) -> start.put(clazz, new ArrayList<>(rows)));
            try {
                transaction.execute(this);
                if (closed) {
                    throw new IllegalStateException("This Realm instance has already been closed.");
                }
            } catch (RuntimeException | Error e) {
                TABLES.clear();
                TABLES.putAll(start);
                throw e;
            }
        }
    }

    public <E extends RealmObject> E createObjectFromJson(Class<E> clazz, InputStream inputStream) throws IOException {
        E object = new Gson().fromJson(new InputStreamReader(inputStream, StandardCharsets.UTF_8), clazz);
        synchronized (TABLES) {
            store(object);
        }
        return object;
    }

    private static void store(Object value) {
        if (value instanceof RealmList) {
            for (Object item : (RealmList<?>) value) {
                store(item);
            }
        } else if (value instanceof RealmObject) {
            TABLES.computeIfAbsent(value.getClass(), k -> new ArrayList<>()).add(value);
            for (Field field : value.getClass().getDeclaredFields()) {
                if (!Modifier.isStatic(field.getModifiers())) {
                    field.setAccessible(true);
                    try {
                        store(field.get(value));
                    } catch (IllegalAccessException e) {
                        throw new IllegalStateException(e);
                    }
                }
            }
        }
    }

    @SuppressWarnings("unchecked")
    public <E extends RealmObject> RealmQuery<E> where(Class<E> clazz) {
        synchronized (TABLES) {
            return new RealmQuery<>(clazz, new ArrayList<>((List<E>) (List<?>) TABLES.getOrDefault(clazz, new ArrayList<>())));
        }
    }

    public void delete(Class<? extends RealmObject> clazz) {
        synchronized (TABLES) {
            TABLES.remove(clazz);
        }
    }

    public boolean isClosed() {
        return closed;
    }

    public void close() {
        closed = true;
    }
}
