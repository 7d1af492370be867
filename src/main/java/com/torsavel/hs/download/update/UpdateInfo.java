package com.torsavel.hs.download.update;

import java.io.Serializable;

/**
 * data of /config/check_app_update.json, plus the download state kept in the version table.
 */
public class UpdateInfo implements Serializable {
    public String version_code;
    public String download_link;
    public String intro;
    public String apk_md5;
    public boolean force_update;
    /** Download state: bytes start / finished / end (the length), status 2 running, 3 done. */
    public long start;
    public long finished;
    public long end;
    public int status;
    /** Full path of the downloaded APK. */
    public String saveDir;
}
