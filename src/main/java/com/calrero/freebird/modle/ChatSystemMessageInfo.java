/*
 * A mutable bean for one row of the system message list, and every field starts as null or 0 until
 * its setter runs. It implements Serializable and holds only String and long fields, so instances
 * can be written by Java serialization as they stand.
 */
package com.calrero.freebird.modle;

import java.io.Serializable;

/**
 * One row of the system message list.
 */
public class ChatSystemMessageInfo implements Serializable {
    private String name;
    private String content;
    private String time;
    private long createTimeMillSecs;
    private String img;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public void setTime(String time) {
        this.time = time;
    }

    public long getCreateTimeMillSecs() {
        return createTimeMillSecs;
    }

    public void setCreateTimeMillSecs(long createTimeMillSecs) {
        this.createTimeMillSecs = createTimeMillSecs;
    }

    public String getImg() {
        return img;
    }

    public void setImg(String img) {
        this.img = img;
    }
}
