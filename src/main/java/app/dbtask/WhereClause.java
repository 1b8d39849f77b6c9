/*
 * Builds the text of a SQL condition with ? placeholders, together with a list of bind values in
 * the same order. The constructor writes one column test, and set chains more tests joined with
 * AND. toArgs returns the values as the String array that goes with the text. A ContentValues can
 * also be attached for an update.
 */
package app.dbtask;

import android.content.ContentValues;

import java.util.Arrays;
import java.util.List;
import java.util.Vector;

public class WhereClause {

    public WhereClause(String where, WhereOperator whereOperator, String...vals) {
        sql = new StringBuilder();
        sql.append(where);
        // A null operator makes this switch throw NullPointerException. Each case appends the
        // comparison text for the column named by where.
        switch (whereOperator)
        {
            case EQUAL:
            sql.append(" = ?");
            break;
            case NOTEQUAL:
            sql.append(" != ?");
            break;
            case GREAT:
            sql.append(" > ?");
            break;
            case GREATEQUAL:
            sql.append(" >= ?");
            break;
            case LESS:
            sql.append(" < ?");
            break;
            case LESSEQUAL:
            sql.append(" <= ?");
            break;
            case BETWEEN:
            sql.append(" BETWEEN ? AND ?");
            break;
            case NOT_BETWEEN:
            sql.append(" NOT BETWEEN ? AND ?");
            break;
            case IN:
            // One ? is emitted per bound value, inside parentheses.
            sql.append(" IN ").append(placeholders(vals.length));
            break;
            case NOT_IN:
            sql.append(" NOT IN ").append(placeholders(vals.length));
            break;
            case LIKE:
            sql.append(" LIKE ?");
            break;
            case NOT_LIKE:
            sql.append(" NOT LIKE ?");
            break;
            case IS_NULL:
            sql.append(" IS NULL");
            break;
            case IS_NOT_NULL:
            sql.append(" IS NOT NULL");
            break;
            default:
            break;
        }
        // No field initialiser sets args, so the constructor always creates the Vector here.
        if(args == null)
        {
            args = new Vector<String>();
        }
        // Every entry of vals is appended in the order given, so placeholders bind left to right.
        List<String> list = Arrays.asList(vals);
        args.addAll(list);
    }

    /**
     * count 0 gives "()", and count 3 gives "(?, ?, ?)".
     */
    private static String placeholders(int count) {
        StringBuilder sb = new StringBuilder("(");
        for (int i = 0; i < count; i++) {
            if (i > 0) {
                sb.append(", ");
            }
            sb.append('?');
        }
        return sb.append(')').toString();
    }

    public String[] toArgs() {
        // Returns a new array sized to the current values, so later changes to args do not affect
        // it.
        String[] args = new String[this.args.size()];
        this.args.copyInto(args);
        return args;
    }

    /**
     * Adds "AND column operator ?" with its values.
     */
    public WhereClause set(String where, WhereOperator whereOperator, String... vals) {
        // A temporary clause formats the column test. Example: new WhereClause("uid", EQUAL,
        // "a").set("gid", GREAT, "5") gives "uid = ? AND gid > ?" with args [a, 5].
        WhereClause more = new WhereClause(where, whereOperator, vals);
        sql.append(" AND ").append(more.sql);
        args.addAll(more.args);
        return this;
    }

    /**
     * The values an update writes to the matching rows.
     */
    public WhereClause set(ContentValues values) {
        // Replaces any values set earlier, and returns this so calls can be chained.
        this.values = values;
        return this;
    }

    public Vector<String> args;
    public StringBuilder sql;
    public ContentValues values;
}
