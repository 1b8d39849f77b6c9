package app.novel.reader;

import java.util.ArrayList;

import jsontype.JsonTypeToken;

/**
 * 用来解析ArrayList<String>
 **/
public final class StringListType extends JsonTypeToken<ArrayList<String>> {
}
