/*
 * One section of a player: its id, its two sizes as text and its playlists. Only the playlist list
 * has a getter.
 */
package com.lanrerix.application.model;

import java.util.ArrayList;

public class Section {

    private String sectionId;
    private String horizontalSize;
    private String verticalSize;
    private ArrayList<Playlist> playlistArrayList;

    public void setSectionId(String sectionId) {
        this.sectionId = sectionId;
    }

    /**
     * Sizes stay strings; no number parsing or range check happens here.
     */
    public void setHorizontalSize(String horizontalSize) {
        this.horizontalSize = horizontalSize;
    }

    public void setVerticalSize(String verticalSize) {
        this.verticalSize = verticalSize;
    }

    public ArrayList<Playlist> getPlaylistArrayList() {
        return playlistArrayList;
    }

    public void setPlaylistArrayList(ArrayList<Playlist> playlistArrayList) {
        this.playlistArrayList = playlistArrayList;
    }
}
