/*
 * Serializable pair of a title and a url string, with getters only; neither value has a setter or
 * a constructor argument.
 */
package com.calrero.freebird.modle;

import java.io.Serializable;

/**
 * An urge message carried in a chat message: its title and the page it opens.
 */
public class CuiPo implements Serializable {
    private String title;
    private String url;

    public String getTitle() {
        return title;
    }

    public String getUrl() {
        return url;
    }
}
