// Stand-in for the Klevin ad SDK's KlevinCustomController (the app's privacy switches).
package com.tencent.klevin;

public abstract class KlevinCustomController {
    public boolean a() {
        return false;
    }
}
