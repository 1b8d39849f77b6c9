/*
 * Returns a new SqlTimeTypeAdapter only when the requested raw type is exactly java.sql.Time;
 * subclasses and all other types get null.
 */
package app.json.adapters;

import java.sql.Time;

import json.JsonAdapterFactory;
import json.JsonTypeAdapter;
import json.JsonUtils;
import jsontype.JsonTypeToken;

/**
 * 序列化/反序列化
 */
public final class SqlTimeAdapterFactory implements JsonAdapterFactory {
    @Override
    public <T> JsonTypeAdapter<T> create(final JsonUtils gson, final JsonTypeToken<T> type) {
        if (type.rawType == Time.class) {
            return (JsonTypeAdapter<T>) new SqlTimeTypeAdapter();
        } else {
            return null;
        }
    }
}
