/*
 * Empty marker interface; it declares no methods.
 */
package app.novel.pay2;

public interface PayEventTag {
}
