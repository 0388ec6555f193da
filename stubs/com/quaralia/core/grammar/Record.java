// Stand-in for the framework's Record: a row map that keeps each key's case and reads it ignoring case.
package com.quaralia.core.grammar;

import java.util.LinkedHashMap;

public class Record extends LinkedHashMap<String, Object>
{
    private static final long serialVersionUID = 1L;

    /** An existing key that differs only in case is kept and its value replaced. */
    @Override
    public Object put(String key, Object value) {
        return super.put(keyOf(key), value);
    }

    @Override
    public Object get(Object key) {
        return key instanceof String ? super.get(keyOf((String) key)) : super.get(key);
    }

    public void set(String key, Object value) {
        put(key, value);
    }

    public String getStr(String key) {
        Object value = get(key);
        return value == null ? null : value.toString();
    }

    private String keyOf(String key) {
        if (key == null || containsKey(key)) {
            return key;
        }
        for (String existing : keySet()) {
            if (key.equalsIgnoreCase(existing)) {
                return existing;
            }
        }
        return key;
    }
}
