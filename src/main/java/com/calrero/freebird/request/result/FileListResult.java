/*
 * Carries the list of uploaded files nested one level deep, data then fileList, with each entry a
 * PictureFile of title, description, id and type strings.
 */
package com.calrero.freebird.request.result;

import java.io.Serializable;
import java.util.List;

/**
 * Files uploaded for the paperwork.
 */
public class FileListResult extends BaseBeanResult {
    private Data data;

    public Data getData() {
        return data;
    }

    public static class Data implements Serializable {
        private List<PictureFile> fileList;

        public List<PictureFile> getFileList() {
            return fileList;
        }
    }

    public static class PictureFile implements Serializable {
        private String fileTitle;
        private String stringDesc;
        private String fileId;
        private String fileType;

        public String getFileTitle() {
            return fileTitle;
        }

        public String getStringDesc() {
            return stringDesc;
        }

        public String getFileId() {
            return fileId;
        }

        /**
         * The only setter here: fileId is the one field of a received entry that code can replace,
         * while the other three stay as received.
         */
        public void setFileId(String fileId) {
            this.fileId = fileId;
        }

        public String getFileType() {
            return fileType;
        }
    }
}
