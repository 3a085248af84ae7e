/*
 * Gson wrapper whose "data" array is read into a list of Announcement; the list stays null if that
 * key is missing.
 */
package com.lorlavio.murchante.data;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class AnnouncementList {


    @SerializedName("data")
    @Expose
    private List<Announcement> announcements = null;

    public List<Announcement> getAnnouncements() {
        return announcements;
    }
}
