/*
 * Single-method callback receiving one string, which NovelStats.requestAdCallback passes to
 * NovelEntry.requestNovel.
 */
package app.novel.facade;

public interface StringCallback {
    void onResult(String s);

}
