package com.zallanor.sisensingcgm.http.bean.search_dev;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.Gson;

import java.lang.reflect.Array;

/**
 * Parcelable for the beans handed between screens in Intents: the bean travels as its plain Gson
 * JSON, so every non-transient field (client flags like showDate too) comes back. Each subclass
 * declares CREATOR = creator(ItsClass.class).
 */
public abstract class CgmParcelBean implements Parcelable {
    private static final Gson GSON = new Gson();

    protected static <T> Creator<T> creator(final Class<T> type) {
        return new Creator<T>() {
            @Override
            public T createFromParcel(Parcel in) {
                return GSON.fromJson(in.readString(), type);
            }

            @SuppressWarnings("unchecked")
            @Override
            public T[] newArray(int size) {
                return (T[]) Array.newInstance(type, size);
            }
        };
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(GSON.toJson(this));
    }
}
