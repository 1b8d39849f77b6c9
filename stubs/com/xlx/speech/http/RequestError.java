// Stands in for the outside voice-ad SDK (com.xlx.speech): a failed request, as its http layer reports it.
package com.xlx.speech.http;

public class RequestError {
    public int code;
    public String message;

    public RequestError(int code, String message) {
        this.code = code;
        this.message = message;
    }
}
