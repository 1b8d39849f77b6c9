package app.book;

/**
 * Why a chapter can't be read; the pay preview branches on the ordinal (1 login, 2 pay).
 */
public enum ReaderStatus {
    STATUS_NORMAL,
    STATUS_NOT_LOGIN,
    STATUS_NOT_PAY
}
