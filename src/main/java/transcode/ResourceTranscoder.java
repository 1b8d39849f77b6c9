/*
 * Contract for converting a resource of type Z into one of type R, with getId naming the
 * conversion.
 */
package transcode;

import resource.Resource;

public interface ResourceTranscoder<Z, R> {
    Resource<R> transcode(Resource<Z> resource);

    String getId();
}
