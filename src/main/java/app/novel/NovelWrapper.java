/*
 * Gson model for a response nested as novel, then piratedchapter, then dataset; getDataset returns
 * the CardList found there, or null when any level of that nesting is missing.
 */
package app.novel;

import com.google.gson.annotations.SerializedName;

import app.chapter.CardList;

public class NovelWrapper {

    @SerializedName("novel")
    public PiratedChapter piratedChapter;

    public CardList getDataset() {
        if (piratedChapter != null && piratedChapter.dataset != null && piratedChapter.dataset.cardList != null ) {
            return piratedChapter.dataset.cardList;
        }
        return null;
    }



    public class Dataset {
        @SerializedName("dataset")
        public CardList cardList;
    }

    public class PiratedChapter {
        @SerializedName("piratedchapter")
        public Dataset dataset;
    }


}
