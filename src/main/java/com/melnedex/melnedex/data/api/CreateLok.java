package com.melnedex.melnedex.data.api;

import android.location.Location;

import com.squareup.moshi.Json;

import java.util.List;

/**
 * Body of lok/: the uploaded media's id, the text, the visibility and share list, and the place.
 */
public class CreateLok {
    private long media;
    private String description;
    /**
     * "public" is a Java keyword, so the field needs another name.
     */
    @Json(name = "public")
    private boolean isPublic;
    @Json(name = "share_with")
    private List<Sharable> shareWith;
    /**
     * Written as GeoJSON by the Location adapter in NetworkModule.
     */
    private Location point;

    public CreateLok(long media, String description, boolean isPublic, List<Sharable> shareWith,
                     Location point) {
        this.media = media;
        this.description = description;
        this.isPublic = isPublic;
        this.shareWith = shareWith;
        this.point = point;
    }
}
