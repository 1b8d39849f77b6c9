// Stand-in for Google Play services' Result (obfuscated j7.m_2): anything that carries a Status.
package j7;

import com.google.android.gms.common.api.Status;

public interface m_2 {
    Status getStatus();
}
