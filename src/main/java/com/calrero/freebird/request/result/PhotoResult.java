/*
 * Wraps the id the upload reply gives to a photo, nested as data then fileId; PhotoIDResult reuses
 * this shape unchanged.
 */
package com.calrero.freebird.request.result;

import java.io.Serializable;

/**
 * Id of an uploaded photo.
 */
public class PhotoResult extends BaseBeanResult {
    private Data data;

    public Data getData() {
        return data;
    }

    public static class Data implements Serializable {
        private String fileId;

        public String getFileId() {
            return fileId;
        }
    }
}
