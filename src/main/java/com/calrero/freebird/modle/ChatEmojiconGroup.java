/*
 * Groups a list of ChatEmojicon entries under an icon resource id, an optional name and a
 * ChatEmojicon.Type, and keeps the caller's list reference as given.
 */
package com.calrero.freebird.modle;

import com.calrero.freebird.modle.ChatEmojicon.Type;

import java.util.List;

/**
 * 表情分组Group
 */
public class ChatEmojiconGroup {

    private int icon;
    private String name;
    private Type type;
    private List<ChatEmojicon> emojiconList;

    /**
     * Leaves icon at 0 and name, type and the list null until the setters are called.
     */
    public ChatEmojiconGroup() {
    }

    /**
     * Defaults type to Type.NORMAL. name stays null because no constructor sets it.
     */
    public ChatEmojiconGroup(int icon, List<ChatEmojicon> emojiconList) {
        this.icon = icon;
        this.emojiconList = emojiconList;
        type = Type.NORMAL;
    }

    public ChatEmojiconGroup(int icon, List<ChatEmojicon> emojiconList, Type type) {
        this.icon = icon;
        this.emojiconList = emojiconList;
        this.type = type;
    }

    public List<ChatEmojicon> getEmojiconList() {
        return emojiconList;
    }

    public void setEmojiconList(List<ChatEmojicon> emojiconList) {
        this.emojiconList = emojiconList;
    }

    public int getIcon() {
        return icon;
    }

    public void setIcon(int icon) {
        this.icon = icon;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public Type getType() {
        return type;
    }

    public void setType(Type type) {
        this.type = type;
    }
}
