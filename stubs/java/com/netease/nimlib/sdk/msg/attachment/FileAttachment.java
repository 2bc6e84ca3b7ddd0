// Stand-in for the NetEase NIM SDK (com.netease.nimlib.sdk, not served in the version the code
// calls): the members the app calls, backed by the in-memory IM service in com.netease.nimlib.server.
package com.netease.nimlib.sdk.msg.attachment;

import com.google.gson.Gson;

import java.io.File;

/** A file travelling with a message: local path, name, size and, once uploaded, its URL. */
public class FileAttachment implements MsgAttachment {
    protected String path;
    protected long size;
    protected String md5;
    protected String url;
    protected String displayName;
    protected String extension;

    public FileAttachment() {
    }

    public FileAttachment(File file) {
        setPath(file.getPath());
        size = file.length();
        displayName = file.getName();
    }

    public String getPath() {
        return path;
    }

    public void setPath(String path) {
        this.path = path;
        if (path != null && path.lastIndexOf('.') > path.lastIndexOf('/')) {
            extension = path.substring(path.lastIndexOf('.') + 1);
        }
    }

    /** The local copy, or null when it is not on this device. */
    public String getPathForSave() {
        return path != null && new File(path).exists() ? path : null;
    }

    public long getSize() {
        return size;
    }

    public void setSize(long size) {
        this.size = size;
    }

    public String getMd5() {
        return md5;
    }

    public void setMd5(String md5) {
        this.md5 = md5;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public String getDisplayName() {
        return displayName;
    }

    public void setDisplayName(String displayName) {
        this.displayName = displayName;
    }

    public String getExtension() {
        return extension;
    }

    /**
     * The send flag is ignored here, so every field, the local path included, goes into the JSON.
     * The SDK leaves local-only fields such as the path out when send is true.
     */
    @Override
    public String toJson(boolean send) {
        return new Gson().toJson(this);
    }
}
