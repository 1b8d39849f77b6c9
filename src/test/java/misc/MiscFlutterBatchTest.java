package misc;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import flutter.bridge.MapMethodCall;
import flutter.bridge.SqlMapper;

@RunWith(RobolectricTestRunner.class)
public class MiscFlutterBatchTest {

    private static Map<String, Object> op(String method, String sql, Object... args) {
        Map<String, Object> m = new HashMap<>();
        m.put("method", method);
        m.put("sql", sql);
        m.put("arguments", new ArrayList<Object>(Arrays.asList(args)));
        return m;
    }

    @Test
    public void batchEntryCollectsResultAndErrorAsMaps() {
        MapMethodCall ok = new MapMethodCall(op("query", "SELECT * FROM t WHERE id = ?", 7), false);
        assertEquals("query", ok.getMethod());
        Map<String, Object> sql = SqlMapper.toSqlMap(ok);
        assertEquals("SELECT * FROM t WHERE id = ?", sql.get("sql"));
        assertEquals(Arrays.asList((Object) 7), sql.get("arguments"));

        List<Map<String, Object>> results = new ArrayList<>();
        ok.success(3);
        ok.addSuccessTo(results);
        MapMethodCall bad = new MapMethodCall(op("execute", "DROP x"), false);
        bad.error("sqlite_error", "syntax", "DROP x");
        bad.addErrorTo(results);

        assertEquals(2, results.size());
        assertEquals(3, results.get(0).get("result"));
        Map<?, ?> error = (Map<?, ?>) results.get(1).get("error");
        assertEquals("sqlite_error", error.get("code"));
        assertEquals("syntax", error.get("message"));
        assertEquals("DROP x", error.get("data"));
    }

    @Test
    public void silentEntryAddsNothingAndCallWithoutSqlHasNoSqlMap() {
        Map<String, Object> args = new HashMap<>();
        args.put("method", "execute");
        MapMethodCall silent = new MapMethodCall(args, true);
        assertTrue(silent.isSilent());
        assertNull(SqlMapper.toSqlMap(silent));
        List<Map<String, Object>> results = new ArrayList<>();
        silent.success(null);
        silent.addSuccessTo(results);
        silent.addErrorTo(results);
        assertTrue(results.isEmpty());
    }
}
