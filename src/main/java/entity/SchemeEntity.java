package entity;

import param.PageParam;
import scheme.NullableUriHolder;

/**
 * A scheme call as the page's JS handlers receive it.
 */
public class SchemeEntity extends PageParam {

    public SchemeEntity(NullableUriHolder holder) {
        super(holder);
    }
}
