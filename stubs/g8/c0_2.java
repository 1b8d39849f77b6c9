// Stand-in for Google Play services' legacy ActivityRecognitionApi implementation (obfuscated g8.c0_2):
// each request goes to a location client kept per GoogleApiClient, and its status is the pending result.
package g8;

import android.app.PendingIntent;

import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.common.api.Status;
import com.google.android.gms.common.api.internal.b_2;
import com.google.android.gms.internal.location.e_2;

import java.util.Map;
import java.util.WeakHashMap;

import app.location.ActivityRecognitionApi;

public final class c0_2 implements ActivityRecognitionApi {
    private final Map<GoogleApiClient, e_2> clients = new WeakHashMap<>();

    private synchronized e_2 client(GoogleApiClient apiClient) {
        e_2 client = clients.get(apiClient);
        if (client == null) {
            client = new e_2(apiClient.getContext());
            clients.put(apiClient, client);
        }
        return client;
    }

    @Override
    public j7.h_2<Status> requestActivityUpdates(GoogleApiClient client, long detectionIntervalMillis, PendingIntent callbackIntent) {
        return requestActivityUpdates(client, callbackIntent);
    }

    @Override
    public j7.h_2<Status> requestActivityUpdates(GoogleApiClient client, PendingIntent callbackIntent) {
        final j7.h_2<Status> pending = new j7.h_2<>();
        client(client).I0(callbackIntent, new b_2.b_3() {
            @Override
            public void a(Object result) {
                pending.a((Status) result);
            }

            @Override
            public void b(Status status) {
                pending.a(status);
            }
        });
        return pending;
    }
}
