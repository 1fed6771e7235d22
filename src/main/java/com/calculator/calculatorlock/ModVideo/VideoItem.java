/*
 * Carries one video's metadata (id, path, dates, mime type, bucket, size, location, orientation
 * and length) between components as a Parcelable. The Parcel constructor must read fields in
 * exactly the order writeToParcel writes them. Equality and hash code depend only on id, so items
 * with the same id match in sets and list lookups whatever their other fields hold.
 */
package com.calculator.calculatorlock.ModVideo;

import android.os.Parcel;
import android.os.Parcelable;

public class VideoItem implements Parcelable {
    /**
     * Rebuilds items through the Parcel constructor; newArray only allocates an array of nulls.
     */
    public static final Parcelable.Creator<VideoItem> CREATOR = new Parcelable.Creator<VideoItem>() {
        @Override
        public VideoItem createFromParcel(Parcel in) {
            return new VideoItem(in);
        }

        @Override
        public VideoItem[] newArray(int size) {
            return new VideoItem[size];
        }
    };
    public long createDate;
    public String mimeType;
    public long id;
    public String title;
    public String originalPath;
    /**
     * position is not written to the parcel, so an item rebuilt from a Parcel has position 0.
     */
    public int position;
    public long modifiedDate;
    public int width;
    public int height;
    public int orientation;
    public long length;
    public String bucketId;
    public String bucketDisplayName;
    public double latitude;
    public double longitude;


    /**
     * Reads the fourteen parcelled fields in the same sequence writeToParcel uses. Reordering
     * either side shifts every later value into the wrong field.
     */
    public VideoItem(Parcel in) {

        this.id = in.readLong();
        this.title = in.readString();
        this.originalPath = in.readString();
        this.createDate = in.readLong();
        this.modifiedDate = in.readLong();
        this.mimeType = in.readString();
        this.bucketId = in.readString();
        this.bucketDisplayName = in.readString();
        this.width = in.readInt();
        this.height = in.readInt();

        this.latitude = in.readDouble();
        this.longitude = in.readDouble();
        this.orientation = in.readInt();
        this.length = in.readLong();
    }

    /**
     * Leaves every field at its default: 0, 0.0 or null.
     */
    public VideoItem() {
    }




    public void setOriginalPath(String originalPath) {
        this.originalPath = originalPath;
    }



    public long getId() {
        return id;
    }

    public String getOriginalPath() {
        return originalPath;
    }


    public int getPosition() {
        return position;
    }

    public void setPosition(int position) {
        this.position = position;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public boolean equals(Object obj) {
        // Items with the same id are equal even if their title or path differ; null or any other
        // type gives false.
        return obj != null && obj instanceof VideoItem
                && ((VideoItem) obj).getId() == this.getId();
    }

    @Override
    public int hashCode() {
        // Matches equals because both use only id.
        return Long.hashCode(getId());
    }

    @Override
    public String toString() {
        return "Video{" +
                "id=" + id +
                ", title='" + title + '\'' +
                ", originalPath='" + originalPath + '\'' +
                ", createDate=" + createDate +
                ", modifiedDate=" + modifiedDate +
                ", mimeType='" + mimeType + '\'' +
                ", width=" + width +
                ", height=" + height +
                ", latitude=" + latitude +
                ", longitude=" + longitude +
                ", orientation=" + orientation +
                ", length=" + length +
                ", bucketId='" + bucketId + '\'' +
                ", bucketDisplayName='" + bucketDisplayName + '\'' +
                '}';
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeLong(this.id);
        dest.writeString(this.title);
        dest.writeString(this.originalPath);
        dest.writeLong(this.createDate);
        dest.writeLong(this.modifiedDate);
        dest.writeString(this.mimeType);
        dest.writeString(this.bucketId);
        dest.writeString(this.bucketDisplayName);
        dest.writeInt(this.width);
        dest.writeInt(this.height);
        dest.writeDouble(this.latitude);
        dest.writeDouble(this.longitude);
        dest.writeInt(this.orientation);
        dest.writeLong(this.length);

    }
}
