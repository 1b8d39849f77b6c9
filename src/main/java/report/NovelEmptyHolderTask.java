package report;

import java.util.ArrayList;
import java.util.List;

import app.book.ChapterInfo;
import app.novel.offline.NovelBookInfo;
import network.BaseAdapterHolder;
import network.NameValuePair;
import network.NetMode;

/**
 * Reports a chapter the user marked as broken (empty or wrong content) to the server.
 */
public class NovelEmptyHolderTask extends BaseAdapterHolder<Object> {
    public final NovelBookInfo book;
    public final ChapterInfo chapter;

    public NovelEmptyHolderTask(NovelBookInfo book, ChapterInfo chapter) {
        super("errorreport", NetMode.NOVEL);
        this.book = book;
        this.chapter = chapter;
        this.useDefaultParser = false;
    }

    @Override
    public List<NameValuePair<?>> getRequestParams() {
        List<NameValuePair<?>> params = new ArrayList<>();
        params.add(new NameValuePair<>("gid", book == null ? null : book.gid));
        params.add(new NameValuePair<>("title", book == null ? null : book.name));
        params.add(new NameValuePair<>("cid", chapter == null ? null : chapter.chapterId));
        params.add(new NameValuePair<>("chapter_title", chapter == null ? null : chapter.title));
        return params;
    }
}
