/*
 * Wraps a list of treatment scheme DataBean entries, both as a request body and as a Parcelable
 * for Android transport. The list is the only state, and the parcel constructor and writeToParcel
 * carry it in the same typed-list form.
 */
package com.zallanor.sisensingcgm.http.bean.search_dev.treatment;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Expose;

import java.util.List;

public class TreatmentBasicSchemeRequestBean implements Parcelable {
    @Expose
    private List<TreatmentBasicSchemeBean.DataBean> list;

    public List<TreatmentBasicSchemeBean.DataBean> getList() {
        return list;
    }

    public void setList(List<TreatmentBasicSchemeBean.DataBean> list) {
        this.list = list;
    }

    public TreatmentBasicSchemeRequestBean() {
    }

    protected TreatmentBasicSchemeRequestBean(Parcel in) {
        // This pairs with writeTypedList below; a null list is written as a length of -1 and reads
        // back as null rather than as an empty list.
        this.list = in.createTypedArrayList(TreatmentBasicSchemeBean.DataBean.CREATOR);
    }

    public static final Creator<TreatmentBasicSchemeRequestBean> CREATOR = new Creator<TreatmentBasicSchemeRequestBean>() {
        @Override
        public TreatmentBasicSchemeRequestBean createFromParcel(Parcel in) {
            return new TreatmentBasicSchemeRequestBean(in);
        }

        @Override
        public TreatmentBasicSchemeRequestBean[] newArray(int size) {
            return new TreatmentBasicSchemeRequestBean[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeTypedList(this.list);
    }
}
