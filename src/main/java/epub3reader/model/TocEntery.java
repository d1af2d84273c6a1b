package epub3reader.model;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * One entry of a book's table of contents: its title and the page URL it points at (with the
 * anchor, if any).
 */
public class TocEntery implements Parcelable {
    private final String title;
    private final String path;

    public TocEntery(String title, String path) {
        this.title = title;
        this.path = path;
    }

    protected TocEntery(Parcel in) {
        title = in.readString();
        path = in.readString();
    }

    public static final Creator<TocEntery> CREATOR = new Creator<TocEntery>() {
        @Override
        public TocEntery createFromParcel(Parcel in) {
            return new TocEntery(in);
        }

        @Override
        public TocEntery[] newArray(int size) {
            return new TocEntery[size];
        }
    };

    public String getTitle() {
        return title;
    }

    public String getPath() {
        return path;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(title);
        dest.writeString(path);
    }
}
