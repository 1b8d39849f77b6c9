package item;

/**
 * One item a host page listener adds to, updates in or is told about from the reader's pages
 * (app.listener.PageListener / ScrollListener).
 */
public class ItemModel {
}
