package app.novel;

import app.chapter.ChapterInfo;

/**
 * Maps the JSON nesting novel -> piratedcontent -> dataset onto ChapterInfo.
 */
public class ContentWrapper {

    @u141d.u141d.u37a.u2d1.u2c8.u2cf.c_2("novel")
    public PirateContent pirateContent;

    /**
     * Returns null when any level of the nesting is absent, so callers must handle a null result.
     */
    public ChapterInfo getDataset() {
        if (pirateContent != null && pirateContent.contentDataset != null && pirateContent.contentDataset.chapterInfo != null ) {
            return pirateContent.contentDataset.chapterInfo;
        }
        return null;
    }



    public class ContentDataset {
        @u141d.u141d.u37a.u2d1.u2c8.u2cf.c_2("dataset")
        public ChapterInfo chapterInfo;
    }

    public class PirateContent {
        @u141d.u141d.u37a.u2d1.u2c8.u2cf.c_2("piratedcontent")
        public ContentDataset contentDataset;
    }


}
