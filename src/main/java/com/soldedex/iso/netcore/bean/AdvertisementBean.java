/*
 * Holds one advertisement's display settings. These are whether it can be skipped, a duration, a
 * type, a background, remote and local resource paths with a resource hash, and an expiry time.
 * Apart from getters and setters it only offers isExpire, which compares expireTime with the
 * current clock.
 */
package com.soldedex.iso.netcore.bean;

public class AdvertisementBean {

    private boolean allowSkip;
    private String background;
    private int duration;
    /**
     * Milliseconds since the epoch, the unit isExpire compares against; with the default of 0,
     * every check reports expired.
     */
    private long expireTime;
    private String path;
    private int type;

    private String uid;
    private String resourcePath;

    /**
     * Held apart from resourcePath; nothing here links the two paths.
     */
    private String localResourcePath;

    public String getBackground() {
        return background;
    }

    public int getDuration() {
        return duration;
    }

    public long getExpireTime() {
        return expireTime;
    }

    public String getLocalResourcePath() {
        return localResourcePath;
    }

    public String getPath() {
        return path;
    }

    public String getResourceHash() {
        return resourceHash;
    }

    public String getResourcePath() {
        return resourcePath;
    }

    public int getType() {
        return type;
    }

    public String getUid() {
        return uid;
    }

    public boolean isAllowSkip() {
        return allowSkip;
    }
    public boolean isExpire(){
        // Strictly greater, so at exactly expireTime the advertisement is not yet expired: an
        // expireTime of 1000 gives false at 1000 and true at 1001.
        return System.currentTimeMillis() > expireTime;
    }

    public void setAllowSkip(boolean allowSkip) {
        this.allowSkip = allowSkip;
    }

    public void setBackground(String background) {
        this.background = background;
    }

    public void setDuration(int duration) {
        this.duration = duration;
    }

    public void setExpireTime(long expireTime) {
        this.expireTime = expireTime;
    }

    public void setLocalResourcePath(String localResourcePath) {
        this.localResourcePath = localResourcePath;
    }

    public void setPath(String path) {
        this.path = path;
    }

    public void setResourceHash(String resourceHash) {
        this.resourceHash = resourceHash;
    }

    public void setResourcePath(String resourcePath) {
        this.resourcePath = resourcePath;
    }

    public void setType(int type) {
        this.type = type;
    }

    public void setUid(String uid) {
        this.uid = uid;
    }

    /**
     * Declared last but used by getResourceHash and setResourceHash above, which Java allows
     * because fields may appear anywhere in a class.
     */
    private String resourceHash;
}
