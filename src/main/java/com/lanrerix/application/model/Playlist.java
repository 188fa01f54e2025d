/*
 * One playlist of a section: its id, name, time window and ordered content items, with all but the
 * items held as text. Only the item list can be read back.
 */
package com.lanrerix.application.model;

import java.util.ArrayList;

public class Playlist {

    private String playlistId;
    private String playlistName;
    private String fromTime;
    private String toTime;
    private ArrayList<Content> contentArrayList;

    public void setPlaylistId(String playlistId) {
        this.playlistId = playlistId;
    }

    public void setPlaylistName(String playlistName) {
        this.playlistName = playlistName;
    }

    /**
     * Kept as given; nothing here parses the time or checks it against toTime.
     */
    public void setFromTime(String fromTime) {
        this.fromTime = fromTime;
    }

    public void setToTime(String toTime) {
        this.toTime = toTime;
    }

    public ArrayList<Content> getContentArrayList() {
        return contentArrayList;
    }

    public void setContentArrayList(ArrayList<Content> contentArrayList) {
        this.contentArrayList = contentArrayList;
    }
}
