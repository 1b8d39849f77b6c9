package serviceimpl;

import session.CopyOldDataTask;

/**
 * The default CopyOldDataTask, used when the host sets none.
 */
public class CopyOldDataTaskImpl implements CopyOldDataTask {
}
