package cloudsync;

import app.chapter.BaseModel;

/**
 * A shelf change waiting for upload: the book as it was, its shelf id (the gid) and the version
 * (time) of the change.
 */
public class CloudSyncBookItem extends BaseModel {
    public long version;
}
