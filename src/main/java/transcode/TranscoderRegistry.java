/*
 * Maps a pair of resource and target classes to the transcoder registered for that pair. When both
 * classes are equal, it returns an identity transcoder instead.
 */
package transcode;

import java.util.HashMap;
import java.util.Map;

import app.util.MultiClassKey;

public class TranscoderRegistry {
    /**
     * A single shared key is reused for every lookup so that no key is allocated per call. The
     * lock stops concurrent lookups from overwriting its pair between setPair and get.
     */
    public static final MultiClassKey lookupKey = new MultiClassKey();
    public final Map<MultiClassKey, ResourceTranscoder<?, ?>> transcoders = new HashMap();

    public <Z, R> ResourceTranscoder<Z, R> getTranscoder(Class<Z> resourceClass, Class<R> transcodeClass) {
        ResourceTranscoder transcoder;
        if (resourceClass.equals(transcodeClass)) {
            transcoder = UnitTranscoder.getInstance();
        } else {
            synchronized (lookupKey) {
                lookupKey.setPair(resourceClass, transcodeClass);
                transcoder = this.transcoders.get(lookupKey);
            }
            if (transcoder == null) {
                // A pair that was never registered fails here with an exception rather than
                // returning null.
                throw new IllegalArgumentException("No transcoder registered for " + resourceClass + " and " + transcodeClass);
            }
        }
        return transcoder;
    }

    public <Z, R> void register(Class<Z> resourceClass, Class<R> transcodeClass, ResourceTranscoder<Z, R> resourceTranscoder) {
        // Registering the same pair again replaces the earlier transcoder. A new key object is
        // needed here because the shared lookup key changes on every lookup.
        this.transcoders.put(new MultiClassKey(resourceClass, transcodeClass), resourceTranscoder);
    }
}
