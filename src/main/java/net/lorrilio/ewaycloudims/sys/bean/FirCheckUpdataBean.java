/*
 * Maps the update description onto six String fields with plain accessors. Any version or build
 * comparison against the installed app has to parse these strings first.
 */
package net.lorrilio.ewaycloudims.sys.bean;

/**
 * The update description (/ims_file/app/android/UpdateInfo.json): version, build, change log
 * and the download address.
 */
public class FirCheckUpdataBean {
    private String name;
    private String version;
    private String versionShort;
    /**
     * Compared as text, "10" sorts before "9", so a numeric check must convert the value first.
     */
    private String build;
    private String changelog;
    private String installUrl;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getVersion() {
        return version;
    }

    public void setVersion(String version) {
        this.version = version;
    }

    public String getVersionShort() {
        return versionShort;
    }

    public void setVersionShort(String versionShort) {
        this.versionShort = versionShort;
    }

    public String getBuild() {
        return build;
    }

    public void setBuild(String build) {
        this.build = build;
    }

    public String getChangelog() {
        return changelog;
    }

    public void setChangelog(String changelog) {
        this.changelog = changelog;
    }

    public String getInstallUrl() {
        return installUrl;
    }

    public void setInstallUrl(String installUrl) {
        this.installUrl = installUrl;
    }
}
