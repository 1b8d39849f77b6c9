package service;

import scheme.BaseDispatcher;

/**
 * The novel pages' scheme service: the baiduboxapp://novel/ACTION calls the link router does not
 * route itself (NovelServiceProvider makes one for each call).
 */
public abstract class NovelService extends BaseDispatcher {
}
