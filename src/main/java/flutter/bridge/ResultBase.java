package flutter.bridge;

import java.util.List;

import database.SqlStatement;

/**
 * Reads the call's common arguments (noResult, transaction, cancel, sql) through getArgument.
 */
public abstract class ResultBase implements CallRequest {
    public abstract ResultSink getResult();

    @Override
    public boolean isSilent() {
        return Boolean.TRUE.equals(getArgument("noResult"));
    }

    @Override
    public boolean isInTransaction() {
        return Boolean.TRUE.equals(getArgument("inTransaction"));
    }

    @Override
    public boolean isTransactionFailed() {
        return Boolean.TRUE.equals(getArgument("transactionFailed"));
    }

    @Override
    public Integer getTransactionId() {
        Object id = getArgument("transactionId");
        return id instanceof Number ? ((Number) id).intValue() : null;
    }

    @Override
    public Boolean getCanceled() {
        return getArgument("cancel");
    }

    @Override
    public SqlStatement getSqlStatement() {
        String sql = getArgument("sql");
        if (sql == null) {
            return null;
        }
        List<Object> arguments = getArgument("arguments");
        return new SqlStatement(sql, arguments);
    }
}
