package download;

/**
 * Columns of the searchboxdownload table (the shelf and download rows), in table order.
 */
public enum DownloadColumns {
    _id,
    download_id,
    is_read,
    gid,
    viewposition,
    booktype,
    bookauthor,
    bookname,
    bookcoverurl,
    booknewchapter,
    bookupdatetime,
    bookneednewtime,
    booksrc,
    bookdownloadinfo,
    bookneednew,
    bookreadtime,
    bookcurrentchapter,
    attachment,
    lastcid,
    lastchapter,
    offlineurl,
    offlineurltime,
    bookfree,
    autobuy,
    viewprogress,
    txtid,
    bookaccesstime,
    uid,
    operatestatus,
    operatetime,
    currentcid,
    chapterprogress,
    contenttype
}
