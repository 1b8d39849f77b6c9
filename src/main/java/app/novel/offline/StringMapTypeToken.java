package app.novel.offline;

import jsontype.JsonTypeToken;

import java.util.Map;

/**
 * getStringMap uses this to read stored JSON as Map<String,String>.
 */
public final class StringMapTypeToken extends JsonTypeToken<Map<String,String>> {
    // Empty class to provide compile-time type information
}
