package scheme;

import pageinfo.PageInfo;

/**
 * The page that sent a scheme call and takes its result back.
 */
public interface CallbackHandler extends PageInfo {
}
