// Stands in for the outside voice-ad SDK (com.xlx.speech): the error its server calls report.
package com.xlx.speech.net;

public class ApiException extends Exception {
    public int code;
    public String msg;

    public ApiException(int code, String msg) {
        super(msg);
        this.code = code;
        this.msg = msg;
    }
}
