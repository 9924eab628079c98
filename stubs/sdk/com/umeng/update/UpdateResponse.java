// Stand-in for Umeng update's UpdateResponse: the newer version a check found.
package com.umeng.update;

public class UpdateResponse {

    public String version;
    public String updateLog;
    /** Download url of the package. */
    public String path;
    /** Package size in bytes, as decimal text. */
    public String target_size;
}
