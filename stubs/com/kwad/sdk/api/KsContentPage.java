// Stand-in for the Kuaishou content SDK's KsContentPage: only the item a content callback names.
package com.kwad.sdk.api;

public interface KsContentPage {
    class ContentItem {
        public String id;
    }
}
