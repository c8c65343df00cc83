/*
 * Holds one row's id, name, description and picture URLs, and flattens them into a Parcel as an
 * int followed by three strings, which CREATOR reads back in that same order.
 */
package com.renvanix.bean;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * One question and answer row; it travels in intents and fragment arguments.
 */
public class Article implements Parcelable {

	private int id;
	private String name;
	private String description;
	private String picUrls;

	public static final Parcelable.Creator<Article> CREATOR = new Parcelable.Creator<Article>() {

		@Override
		public Article createFromParcel(Parcel source) {
			Article a = new Article();
			// These reads must keep the order of writeToParcel (id, name, description, picUrls).
			// Moving one of them shifts every later field into the wrong member.
			a.id = source.readInt();
			a.name = source.readString();
			a.description = source.readString();
			a.picUrls = source.readString();
			return a;
		}

		@Override
		public Article[] newArray(int size) {
			return new Article[size];
		}
	};

	public void setId(int id) {
		this.id = id;
	}

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public String getDescription() {
		return description;
	}

	public void setDescription(String description) {
		this.description = description;
	}

	public String getPicUrls() {
		return picUrls;
	}

	public void setPicUrls(String picUrls) {
		this.picUrls = picUrls;
	}

	@Override
	public int describeContents() {
		// Zero, since the parcel holds only an int and strings and no file descriptors.
		return 0;
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {
		dest.writeInt(id);
		dest.writeString(name);
		dest.writeString(description);
		dest.writeString(picUrls);
	}
}
