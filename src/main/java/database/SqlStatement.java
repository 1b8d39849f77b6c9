package database;

import java.util.ArrayList;
import java.util.List;

/** One SQL text with its bound arguments, as a call carries them. */
public class SqlStatement {
    public final String sql;
    public final List<Object> arguments;

    public SqlStatement(String sql, List<Object> arguments) {
        this.sql = sql;
        this.arguments = arguments != null ? arguments : new ArrayList<Object>();
    }

    public String getSql() {
        return sql;
    }

    public List<Object> getArguments() {
        return arguments;
    }
}
