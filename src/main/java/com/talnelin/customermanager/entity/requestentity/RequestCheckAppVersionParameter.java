/*
 * Holds the installed version name. checkVersionUpdate in CommonActivity fills it from
 * CommonUtil2.getVersionName and passes it through CommonUtil2.toBase64Json.
 */
package com.talnelin.customermanager.entity.requestentity;

import java.io.Serializable;

/**
 * 版本检查：当前安装的版本号（versionName）。
 */
public class RequestCheckAppVersionParameter implements Serializable {

    private String softwareVersion;

    public String getSoftwareVersion() {
        return softwareVersion;
    }

    public void setSoftwareVersion(String softwareVersion) {
        this.softwareVersion = softwareVersion;
    }
}
