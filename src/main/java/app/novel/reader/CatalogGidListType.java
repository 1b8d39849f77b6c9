package app.novel.reader;

import java.util.ArrayList;

import jsontype.JsonTypeToken;

/**
 * 用来解析ArrayList<Long>
 * **/
public final class CatalogGidListType extends JsonTypeToken<ArrayList<Long>> {
}
