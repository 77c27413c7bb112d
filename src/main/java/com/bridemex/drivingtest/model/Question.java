package com.bridemex.drivingtest.model;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;

/**
 * One question of the bank, with its answers, its saved statistics (answered, successes) and the
 * state of the current test (flagged, explanationShown, correct, index). The test, result,
 * search and review screens all share these objects.
 */
public class Question implements Parcelable {

    public int id;
    public int topicId;
    public String text;
    public ArrayList<Answer> answers = new ArrayList<>();
    /** Number of answers to mark; also the index into R.array.numbers. */
    public int requiredCount;
    public String explanation;
    public String imagePath;
    public String videoName;

    public int answered;
    public int successes;

    public boolean flagged;
    public boolean explanationShown;
    public boolean correct;
    public int index;

    public Question() {
    }

    protected Question(Parcel in) {
        id = in.readInt();
        topicId = in.readInt();
        text = in.readString();
        in.readTypedList(answers, Answer.CREATOR);
        requiredCount = in.readInt();
        explanation = in.readString();
        imagePath = in.readString();
        videoName = in.readString();
        answered = in.readInt();
        successes = in.readInt();
        flagged = in.readInt() != 0;
        explanationShown = in.readInt() != 0;
        correct = in.readInt() != 0;
        index = in.readInt();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(id);
        dest.writeInt(topicId);
        dest.writeString(text);
        dest.writeTypedList(answers);
        dest.writeInt(requiredCount);
        dest.writeString(explanation);
        dest.writeString(imagePath);
        dest.writeString(videoName);
        dest.writeInt(answered);
        dest.writeInt(successes);
        dest.writeInt(flagged ? 1 : 0);
        dest.writeInt(explanationShown ? 1 : 0);
        dest.writeInt(correct ? 1 : 0);
        dest.writeInt(index);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<Question> CREATOR = new Creator<Question>() {
        @Override
        public Question createFromParcel(Parcel in) {
            return new Question(in);
        }

        @Override
        public Question[] newArray(int size) {
            return new Question[size];
        }
    };
}
