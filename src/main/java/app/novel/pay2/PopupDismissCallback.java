/*
 * Empty marker type. PayPopupWindow casts its dismissListener of this type to PayPreviewPanel.
 */
package app.novel.pay2;

public interface PopupDismissCallback {
}
