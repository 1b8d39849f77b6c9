// Stand-in for the Klevin ad SDK's InitializationListener: a = failed(code, message), b = succeeded.
package com.tencent.klevin.listener;

public interface InitializationListener {
    void a(int code, String message);

    void b();
}
