/*
 * Receives the outcome of building a chapter's pages: either the page list or an error message.
 */
package app.render;

import io.TextPage;

import java.util.List;

public interface ChapterPagesCallback {
    void onSuccess(List<TextPage> pageList);

    void onError(String msg);
}
