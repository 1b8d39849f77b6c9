package serviceimpl;

import session.NovelHostService;

/**
 * The default NovelHostService, used when the host sets none.
 */
public class NovelHostServiceImpl implements NovelHostService {
}
