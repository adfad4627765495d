// Stand-in for the Firebase Realtime Database client: one node of the JSON document.
package com.google.firebase.database;

import org.json.JSONArray;
import org.json.JSONObject;

import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public class DataSnapshot {
    private final Object value;

    DataSnapshot(Object value) {
        this.value = value == JSONObject.NULL ? null : value;
    }

    /** The children in the document's order. */
    public Iterable<DataSnapshot> getChildren() {
        List<DataSnapshot> children = new ArrayList<>();
        if (value instanceof JSONObject) {
            for (Iterator<String> keys = ((JSONObject) value).keys(); keys.hasNext(); ) {
                // Unlike Firebase, which leaves out null nodes, null entries are listed here as
                // children with a null value.
                children.add(new DataSnapshot(((JSONObject) value).opt(keys.next())));
            }
        } else if (value instanceof JSONArray) {
            for (int i = 0; i < ((JSONArray) value).length(); i++) {
                children.add(new DataSnapshot(((JSONArray) value).opt(i)));
            }
        }
        return children;
    }

    /** Fills the public fields of a new valueType from the JSON object; null for a missing node. */
    public <T> T getValue(Class<T> valueType) {
        if (value == null) {
            return null;
        }
        if (!(value instanceof JSONObject)) {
            return valueType.cast(valueType == String.class ? String.valueOf(value) : value);
        }
        try {
            T result = valueType.getConstructor().newInstance();
            JSONObject object = (JSONObject) value;
            // Only public String and boolean fields are filled here, while Firebase also maps
            // numbers, nested objects and setters.
            for (Field field : valueType.getFields()) {
                if (Modifier.isStatic(field.getModifiers()) || !object.has(field.getName())) {
                    continue;
                }
                Class<?> type = field.getType();
                String name = field.getName();
                if (type == String.class) {
                    field.set(result, object.isNull(name) ? null : object.getString(name));
                } else if (type == boolean.class) {
                    field.setBoolean(result, object.getBoolean(name));
                }
            }
            return result;
        } catch (Exception e) {
            throw new IllegalStateException("Cannot convert to " + valueType.getName(), e);
        }
    }
}
