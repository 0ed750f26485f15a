/*
 * A squad player built from JSON with Portuguese keys (the code maps "altura" to height and "gols"
 * to goals) or from a Parcel. The parcel layout writes gamesPlayed and goals before content and
 * excerpt, unlike the field order. getBirthTime turns the stored birth string into epoch
 * milliseconds.
 */
package com.galvimex.andsantos.bo;

import android.os.Parcel;
import android.os.Parcelable;

import com.foxykeep.datadroid.util.JsonUtils;

import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;

import org.json.JSONObject;

public class Player implements Parcelable {

    public final String height;
    public final String weight;
    public final String image;
    public final String name;
    public final String title;
    public final int id;
    public final String position;
    public final int shirtNumber;
    public final String birthplace;
    public final String birthDate;
    public final String content;
    public final String excerpt;
    public final int gamesPlayed;
    public final int goals;

    public Player(JSONObject object) {
        height = JsonUtils.optString(object, "altura");
        weight = JsonUtils.optString(object, "peso");
        image = JsonUtils.optString(object, "image");
        name = JsonUtils.optString(object, "name");
        title = JsonUtils.optString(object, "title");

        // Only id passes -1 as its fallback; shirt number, games and goals pass 0, so an absent
        // value for those three looks like a real zero.
        id = JsonUtils.optInt(object, "id_jogador", -1);
        position = JsonUtils.optString(object, "jogador_posicao");
        shirtNumber = JsonUtils.optInt(object, "numero_da_camisa", 0);
        birthplace = JsonUtils.optString(object, "natural_de");
        birthDate = JsonUtils.optString(object, "nascimento");
        content = JsonUtils.optString(object, "content");
        excerpt = JsonUtils.optString(object, "excerpt");
        gamesPlayed = JsonUtils.optInt(object, "jogador_jogos", 0);
        goals = JsonUtils.optInt(object, "gols", 0);

    }

    /**
     * Follows writeToParcel: the five leading strings, then id, position, shirt number,
     * birthplace, birth date, games, goals, and finally content and excerpt.
     */
    public Player(Parcel in) {
        height = in.readString();
        weight = in.readString();
        image = in.readString();
        name = in.readString();
        title = in.readString();

        id = in.readInt();
        position = in.readString();
        shirtNumber = in.readInt();
        birthplace = in.readString();
        birthDate = in.readString();
        gamesPlayed = in.readInt();
        goals = in.readInt();
        content = in.readString();
        excerpt = in.readString();
    }

    public static final Parcelable.Creator<Player> CREATOR = new PlayerCreator();

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int i) {
        parcel.writeString(height);
        parcel.writeString(weight);
        parcel.writeString(image);
        parcel.writeString(name);
        parcel.writeString(title);

        parcel.writeInt(id);
        parcel.writeString(position);
        parcel.writeInt(shirtNumber);
        parcel.writeString(birthplace);
        parcel.writeString(birthDate);
        parcel.writeInt(gamesPlayed);
        parcel.writeInt(goals);
        parcel.writeString(content);
        parcel.writeString(excerpt);
    }

    /**
     * Parses birthDate with the pattern yyyyMMdd (eight digits, no separators) in the default time
     * zone and locale, and returns the millisecond value of that Date. When parsing fails, the
     * stack trace is printed and 0 is returned, the same value as the epoch itself.
     */
    public final long getBirthTime() {
        // A new formatter is made on each call, so no SimpleDateFormat instance is shared, since
        // that class is not thread-safe.
        DateFormat format = new SimpleDateFormat("yyyyMMdd");
        long time = 0;
        try {
            Date date = format.parse(birthDate);
            time = date.getTime();
        } catch (ParseException e) {
            e.printStackTrace();
        }
        return time;
    }
}
