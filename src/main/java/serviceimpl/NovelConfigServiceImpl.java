package serviceimpl;

import session.NovelConfigService;

/**
 * The default NovelConfigService, used when the host sets none.
 */
public class NovelConfigServiceImpl implements NovelConfigService {
}
