package app.novel;

import app.chapter.CardList;

/**
 * Maps the JSON nesting novel -> piratedchapter -> dataset onto CardList.
 */
public class NovelWrapper {

    @u141d.u141d.u37a.u2d1.u2c8.u2cf.c_2("novel")
    public PiratedChapter piratedChapter;

    /**
     * Returns null when any level of the nesting is missing, so callers must null-check.
     */
    public CardList getDataset() {
        if (piratedChapter != null && piratedChapter.dataset != null && piratedChapter.dataset.cardList != null ) {
            return piratedChapter.dataset.cardList;
        }
        return null;
    }



    public class Dataset {
        @u141d.u141d.u37a.u2d1.u2c8.u2cf.c_2("dataset")
        public CardList cardList;
    }

    public class PiratedChapter {
        @u141d.u141d.u37a.u2d1.u2c8.u2cf.c_2("piratedchapter")
        public Dataset dataset;
    }


}
