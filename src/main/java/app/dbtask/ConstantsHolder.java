/*
 * Shared numeric constants for the database code, including its schema version.
 */
package app.dbtask;

public abstract class ConstantsHolder {

    public static int DEFAULT_VALUE = 1;

    /**
     * Version of SearchBoxNovel.db.
     */
    public static final int DB_VERSION = 1;

}
