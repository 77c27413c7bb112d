/*
 * Holds one answer's text, whether it is correct and the user's mark, and carries them between
 * screens as a Parcelable.
 */
package com.bridemex.drivingtest.model;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * One answer of a question; selected is the user's mark during a test.
 */
public class Answer implements Parcelable {

    public String text;
    public boolean correct;
    public boolean selected;

    /**
     * A newly built answer starts unselected.
     */
    public Answer(String text, boolean correct) {
        this.text = text;
        this.correct = correct;
    }

    protected Answer(Parcel in) {
        text = in.readString();
        // The two booleans travel as the ints 1 or 0 and are read back in the order writeToParcel
        // writes them: text, correct, selected.
        correct = in.readInt() != 0;
        selected = in.readInt() != 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(text);
        dest.writeInt(correct ? 1 : 0);
        dest.writeInt(selected ? 1 : 0);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<Answer> CREATOR = new Creator<Answer>() {
        @Override
        public Answer createFromParcel(Parcel in) {
            return new Answer(in);
        }

        @Override
        public Answer[] newArray(int size) {
            return new Answer[size];
        }
    };
}
