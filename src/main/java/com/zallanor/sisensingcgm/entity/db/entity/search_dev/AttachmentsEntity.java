/*
 * Holds one image attachment of a diet entry, both as a stored record with a local id and as a
 * Gson payload.
 */
package com.zallanor.sisensingcgm.entity.db.entity.search_dev;

import com.google.gson.annotations.Expose;

/**
 * 饮食图片附件
 */
public class AttachmentsEntity {
    //数据库id
    private Long id;
    @Expose
    private Long fileId;//文件id
    @Expose
    private String originalFileName;//原文件名
    @Expose
    private String filePath;//文件路径

    public AttachmentsEntity(Long id, Long fileId, String originalFileName, String filePath) {
        this.id = id;
        this.fileId = fileId;
        this.originalFileName = originalFileName;
        this.filePath = filePath;
    }

    /**
     * This constructor leaves id null.
     */
    public AttachmentsEntity(Long fileId, String originalFileName, String filePath) {
        this.fileId = fileId;
        this.originalFileName = originalFileName;
        this.filePath = filePath;
    }

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public Long getFileId() {
        return fileId;
    }

    public void setFileId(Long fileId) {
        this.fileId = fileId;
    }

    public String getOriginalFileName() {
        return originalFileName;
    }

    public void setOriginalFileName(String originalFileName) {
        this.originalFileName = originalFileName;
    }

    public String getFilePath() {
        return filePath;
    }

    public void setFilePath(String filePath) {
        this.filePath = filePath;
    }
}
