/*
 * One media item of a playlist, with all five values held as text. Each value is written through
 * its setter, and only the title and the URL can be read back.
 */
package com.lanrerix.application.model;

public class Content {

    private String animationType;
    private String duration;
    private String title;
    private String type;
    private String url;

    public void setAnimationType(String animationType) {
        this.animationType = animationType;
    }

    public void setDuration(String duration) {
        this.duration = duration;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }
}
