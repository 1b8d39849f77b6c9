/*
 * Turns a call's SQL statement into a map with sql and arguments keys.
 */
package flutter.bridge;

import java.util.HashMap;
import java.util.Map;

import database.SqlStatement;

public class SqlMapper {
    public static Map<String, Object> toSqlMap(CallRequest call) {
        SqlStatement data = call.getSqlStatement();
        // A call without a statement yields null rather than an empty map, so callers must check
        // for null.
        if (data != null) {
            Map<String, Object> map = new HashMap<>();
            map.put("sql", data.getSql());
            map.put("arguments", data.getArguments());
            return map;
        }
        return null;
    }
}
