package com.brasaza.morningdays;

import android.os.Parcel;
import android.os.Parcelable;

public class AppCategoryPOJO implements  Parcelable, QuotesPOJO{

    public int id;
    public String name, ic_url ;

    /**
     * Takes the arguments in the same order as the fields are read from a parcel: id, name, then
     * icon URL.
     */
    public AppCategoryPOJO(int id, String name, String ic_url) {
        this.ic_url = ic_url;
        this.name = name;
        this.id = id;

    }

    public int getId() {
        return id;
    }


    public String getIc_url() {
        return ic_url;
    }

    public String getName() {
        return name;
    }


    public void setId(int id) {
        this.id = id;
    }

    public void setIc_url(String ic_url) {
        this.ic_url = ic_url;
    }

    public void setName(String name) {
        this.name = name;
    }

    /**
     * Rebuilds an instance from a parcel. The reads must keep the exact order of writeToParcel
     * (int, string, string), or the fields will come back shifted.
     */
    public AppCategoryPOJO(Parcel in) {
        id = in.readInt();
        name = in.readString();
        ic_url = in.readString();
    }

    /**
     * Describe the kinds of special objects contained in this Parcelable's
     * marshaled representation.
     *
     * @return a bitmask indicating the set of special object types marshaled
     * by this Parcelable object instance.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Flatten this object in to a Parcel.
     *
     * @param dest  The Parcel in which the object should be written.
     * @param flags Additional flags about how the object should be written.
     *              May be 0 or {@link #PARCELABLE_WRITE_RETURN_VALUE}.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // This write order is the contract read back by the parcel constructor. Change both
        // together.
        dest.writeInt(id);
        dest.writeString(name);
        dest.writeString(ic_url);
    }

    public AppCategoryPOJO[] newArray(int size) {
        return new AppCategoryPOJO[size];
    }

    /**
     * Android looks this field up by name when it unparcels, so it must stay public, static and
     * named CREATOR.
     */
    public static final Creator<AppCategoryPOJO> CREATOR = new Creator<AppCategoryPOJO>() {
        @Override
        public AppCategoryPOJO createFromParcel(Parcel in) {
            return new AppCategoryPOJO(in);
        }

        @Override
        public AppCategoryPOJO[] newArray(int size) {
            return new AppCategoryPOJO[size];
        }
    };
}
