/*
 * A plain data holder for one picker album, with a getter and a setter for each field.
 */
package com.alvelix.delivery.bridge.library.model;

/**
 * One album of the picker: a MediaStore bucket, its name, how many images it holds and the path
 * of its cover image.
 */
public class AlbumInfo {
    /**
     * Separate from bucketId; the four-argument constructor sets this one but leaves bucketId at 0
     * until setBucketId is called.
     */
    private int id;
    private long bucketId;
    private String name;
    private int count;
    private String path;

    public AlbumInfo() {
    }

    public AlbumInfo(int id, String name, int count, String path) {
        this.id = id;
        this.name = name;
        this.count = count;
        this.path = path;
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public long getBucketId() {
        return bucketId;
    }

    public void setBucketId(long bucketId) {
        this.bucketId = bucketId;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public int getCount() {
        return count;
    }

    public void setCount(int count) {
        this.count = count;
    }

    public String getPath() {
        return path;
    }

    public void setPath(String path) {
        this.path = path;
    }
}
