// Stand-in for Google Play services' zag (granted scopes and token).
package com.google.android.gms.signin.internal;

import java.util.List;

public class zag {
    public final List<String> grantedScopes;
    public final String token;

    public zag(List<String> grantedScopes, String token) {
        this.grantedScopes = grantedScopes;
        this.token = token;
    }
}
