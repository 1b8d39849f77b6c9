package app.dbtask;

/**
 * Comparison operators that WhereClause turns into SQL fragments with ? placeholders.
 */
public enum WhereOperator {
    EQUAL,                // 等于
    NOTEQUAL,             // 不等于
    GREAT,                // 大于
    GREATEQUAL,           // 大于等于
    LESS,                 // 小于
    LESSEQUAL,            // 小于等于
    BETWEEN,              // 在值中
    NOT_BETWEEN,          // 不在值中
    IN,                   // 多项选择
    NOT_IN,               // 不是多项选择
    LIKE,                 // 匹配
    NOT_LIKE,             // 不匹配
    IS_NULL,              // is null
    IS_NOT_NULL           // is not null
}
