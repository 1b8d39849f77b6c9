// Stand-in for xUtils3's RequestParams (repackaged under this name): the URL, parameters, headers
// and body of one request.
package app.reader.listener;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.LinkedHashMap;
import java.util.Map;

public class HttpRequest {
    public final String url;
    public final Map<String, String> queryParams = new LinkedHashMap<>();
    public final Map<String, String> bodyParams = new LinkedHashMap<>();
    public final Map<String, String> headers = new LinkedHashMap<>();
    public String bodyContent;
    public String contentType;
    public boolean asJsonContent;
    public int connectTimeout = 15000;
    public int maxRetryCount;
    public String saveFilePath;

    public HttpRequest(String url) {
        this.url = url;
    }

    public void addQueryStringParameter(String name, String value) {
        queryParams.put(name, value);
    }

    public void addBodyParameter(String name, String value) {
        bodyParams.put(name, value);
    }

    // Goes to the query for GET and to the body otherwise, as the verb decides when sent.
    public void addParameter(String name, String value) {
        bodyParams.put(name, value);
    }

    public void addHeader(String name, String value) {
        headers.put(name, value);
    }

    public void setBodyContent(String content) {
        this.bodyContent = content;
    }

    public void setContentType(String contentType) {
        this.contentType = contentType;
    }

    public void setAsJsonContent(boolean asJson) {
        this.asJsonContent = asJson;
    }

    public void setConnectTimeout(int timeoutMs) {
        this.connectTimeout = timeoutMs;
    }

    public void setMaxRetryCount(int count) {
        this.maxRetryCount = count;
    }

    public void setSaveFilePath(String path) {
        this.saveFilePath = path;
    }

    public static String encode(Map<String, String> params) {
        StringBuilder sb = new StringBuilder();
        for (Map.Entry<String, String> e : params.entrySet()) {
            if (sb.length() > 0) sb.append('&');
            try {
                sb.append(URLEncoder.encode(e.getKey(), "UTF-8")).append('=')
                        .append(URLEncoder.encode(e.getValue() == null ? "" : e.getValue(), "UTF-8"));
            } catch (UnsupportedEncodingException ignored) {
            }
        }
        return sb.toString();
    }

    @Override
    public String toString() {
        String query = encode(queryParams);
        return query.isEmpty() ? url : url + (url.contains("?") ? "&" : "?") + query;
    }
}
