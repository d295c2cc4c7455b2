/*
 * Describes one media-store image, or the camera cell marked by the path "Camera", and can travel
 * between components as a Parcelable. MediaQuery fills it through setters, the adapters compare
 * entries by path, and createCamera and isCamera build and recognise the camera cell.
 */
package com.alvelix.delivery.bridge.library.model;

import android.os.Parcel;
import android.os.Parcelable;

public class ImageData implements Parcelable {
    private long id;
    private String path;
    private int width;
    private int height;
    private int orientation;
    private long size;
    /**
     * Milliseconds since the epoch; MediaQuery stores the date-added seconds times 1000.
     */
    private long date;

    public ImageData() {
    }

    public ImageData(String path) {
        this.path = path;
    }

    /**
     * Leaves date at 0.
     */
    public ImageData(long id, String path, int width, int height, int orientation, long size) {
        this.id = id;
        this.path = path;
        this.width = width;
        this.height = height;
        this.orientation = orientation;
        this.size = size;
    }

    public void setId(long id) {
        this.id = id;
    }

    public String getPath() {
        return path;
    }

    public void setPath(String path) {
        this.path = path;
    }

    public int getWidth() {
        return width;
    }

    public void setWidth(int width) {
        this.width = width;
    }

    public int getHeight() {
        return height;
    }

    public void setHeight(int height) {
        this.height = height;
    }

    public int getOrientation() {
        return orientation;
    }

    public void setOrientation(int orientation) {
        this.orientation = orientation;
    }

    public void setSize(long size) {
        this.size = size;
    }

    public long getDate() {
        return date;
    }

    /**
     * Returns this so that calls can be chained.
     */
    public ImageData setDate(long date) {
        this.date = date;
        return this;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeLong(id);
        dest.writeString(path);
        dest.writeInt(width);
        dest.writeInt(height);
        dest.writeInt(orientation);
        dest.writeLong(size);
        dest.writeLong(date);
    }

    private ImageData(Parcel dest) {
        id = dest.readLong();
        path = dest.readString();
        width = dest.readInt();
        height = dest.readInt();
        orientation = dest.readInt();
        size = dest.readLong();
        date = dest.readLong();
    }

    public static final Creator<ImageData> CREATOR = new ParcelCreator();
    static class ParcelCreator implements Creator<ImageData> {

        @Override
        public ImageData createFromParcel(Parcel source) {
            return new ImageData(source);
        }

        @Override
        public ImageData[] newArray(int size) {
            return new ImageData[size];
        }
    }

    /**
     * The camera cell is known only by this path value, which both isCamera and ImageAdapter
     * check.
     */
    public static ImageData createCamera() {
        return new ImageData("Camera");
    }

    public boolean isCamera() {
        return "Camera".equals(path);
    }
}
