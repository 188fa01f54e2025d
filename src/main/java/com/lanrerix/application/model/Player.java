/*
 * A player's record: its id, code, pin, scrolling text, RSS URL and its sections, which hold
 * playlists that in turn hold content items. Only the section list has a getter; the other values
 * are only set.
 */
package com.lanrerix.application.model;

import java.util.ArrayList;

public class Player {

    private String playerId;
    private String playerCode;
    private String playerPin;
    private String scrollingText;
    private String rssUrl;
    private ArrayList<Section> sectionArrayList;

    public void setPlayerId(String playerId) {
        this.playerId = playerId;
    }

    public void setPlayerCode(String playerCode) {
        this.playerCode = playerCode;
    }

    public void setPlayerPin(String playerPin) {
        this.playerPin = playerPin;
    }

    public void setScrollingText(String scrollingText) {
        this.scrollingText = scrollingText;
    }

    public void setRssUrl(String rssUrl) {
        this.rssUrl = rssUrl;
    }

    public ArrayList<Section> getSectionArrayList() {
        return sectionArrayList;
    }

    /**
     * Stores the caller's list itself, not a copy, so later changes to that list show up here.
     */
    public void setSectionArrayList(ArrayList<Section> sectionArrayList) {
        this.sectionArrayList = sectionArrayList;
    }
}
