/*
 * Describes an incoming bridge call that also receives its own result: method name, arguments,
 * silence flag, transaction state, cancellation and an attached SQL statement.
 */
package flutter.bridge;

import androidx.annotation.Nullable;

import database.SqlStatement;

public interface CallRequest extends ResultSink {
    boolean isSilent();

    boolean hasArgument(String k);

    <T> T getArgument(String key);

    String getMethod();

    boolean isInTransaction();

    boolean isTransactionFailed();

    /**
     * May be null, so callers must handle calls without a transaction id.
     */
    @Nullable
    Integer getTransactionId();

    Boolean getCanceled();

    SqlStatement getSqlStatement();

}
