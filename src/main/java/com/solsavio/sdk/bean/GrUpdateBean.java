/*
 * Read-only update-check reply. game_version is a String and version_code an int, and ret is an
 * int here, unlike GrPayInfo's String ret.
 */
package com.solsavio.sdk.bean;

/** Latest game version (/update/check). */
public class GrUpdateBean {
    private int ret;
    private String game_name;
    private String url;
    private String game_version;
    private int version_code;

    public int getRet() { return ret; }
    public String getGame_name() { return game_name; }
    public String getUrl() { return url; }
    public String getGame_version() { return game_version; }
    public int getVersion_code() { return version_code; }
}
