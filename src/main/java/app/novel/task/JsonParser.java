package app.novel.task;

import org.json.JSONObject;

/**
 * Parses a whole reply JSON in place of a task's ResponseParser; implementers name it parse or parseAd.
 */
public interface JsonParser {
    default Object parse(JSONObject json) {
        return parseAd(json);
    }

    default Object parseAd(JSONObject json) {
        return null;
    }
}
