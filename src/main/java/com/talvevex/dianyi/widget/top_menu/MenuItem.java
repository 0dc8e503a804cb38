/*
 * Holds one immutable menu entry: an id and its display text.
 */
package com.talvevex.dianyi.widget.top_menu;

/**
 * One entry of a TopMenu: an id (may be null) and the text shown.
 */
public class MenuItem {

    /**
     * No setters exist, so an entry never changes after it is constructed.
     */
    private String id;
    private String text;

    public MenuItem(String id, String text) {
        this.id = id;
        this.text = text;
    }

    public String getId() {
        return id;
    }

    public String getText() {
        return text;
    }
}
