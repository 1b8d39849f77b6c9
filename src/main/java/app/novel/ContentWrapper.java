/*
 * Gson model for a response nested as novel, then piratedcontent, then dataset, from which
 * getDataset pulls the ChapterInfo.
 */
package app.novel;

import com.google.gson.annotations.SerializedName;

import app.chapter.ChapterInfo;

public class ContentWrapper {

    @SerializedName("novel")
    public PirateContent pirateContent;

    public ChapterInfo getDataset() {
        // Returns null when any level of that nesting is missing, so callers need only one null
        // check.
        if (pirateContent != null && pirateContent.contentDataset != null && pirateContent.contentDataset.chapterInfo != null ) {
            return pirateContent.contentDataset.chapterInfo;
        }
        return null;
    }



    public class ContentDataset {
        @SerializedName("dataset")
        public ChapterInfo chapterInfo;
    }

    public class PirateContent {
        @SerializedName("piratedcontent")
        public ContentDataset contentDataset;
    }


}
