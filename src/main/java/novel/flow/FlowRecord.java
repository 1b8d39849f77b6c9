package novel.flow;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * One open statistics flow (a timed event such as a reading session or an ad request). Values and
 * events are collected on the flow until it is ended.
 */
public class FlowRecord {
    public final String id;
    public final int option;
    public Flow flow;

    public FlowRecord(String id) {
        this(id, 0);
    }

    public FlowRecord(String id, int option) {
        this.id = id;
        this.option = option;
        this.flow = new Flow(id);
    }

    /**
     * Wraps the given ext JSON text into the flow value; text that is not JSON is kept as a string.
     */
    public String buildValue(String ext) {
        JSONObject value = new JSONObject();
        try {
            value.put("from", "novel");
            if (ext != null) {
                try {
                    value.put("ext", new JSONObject(ext));
                } catch (JSONException e) {
                    value.put("ext", ext);
                }
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return value.toString();
    }

    public void append(String value) {
        if (flow != null) {
            flow.appendValue(value);
        }
    }

    public void addExtras(Map<String, String> extras) {
        if (flow != null) {
            flow.setValue(extras);
        }
    }

    public void commit() {
        end();
    }

    public void end() {
        if (flow != null) {
            flow.end();
        }
    }

    public static class Flow {
        public final String id;
        public final long startTime;
        public long endTime;
        public long duration;
        public String value;
        public final Map<String, String> values = new HashMap<>();
        public final List<String> events = new ArrayList<>();

        public Flow(String id) {
            this.id = id;
            this.startTime = System.currentTimeMillis();
        }

        public long getStartTime() {
            return startTime;
        }

        public void setValue(Map<String, String> map) {
            if (map != null) {
                values.putAll(map);
            }
        }

        public void appendValue(String text) {
            value = value == null ? text : value + text;
        }

        public void setValueWithDuration(String text) {
            value = text;
            duration = System.currentTimeMillis() - startTime;
        }

        public void addEvent(String eventId) {
            events.add(eventId);
        }

        public void end() {
            if (endTime == 0) {
                endTime = System.currentTimeMillis();
                if (duration == 0) {
                    duration = endTime - startTime;
                }
            }
        }

        public boolean isEnded() {
            return endTime != 0;
        }
    }
}
