/*
 * Models a posted item with its description, image, location, owner and like and comment counts,
 * mapped from JSON keys such as created_at and like_count by @Json names. The counts and the liked
 * and unlocked flags change locally through setLiked, addComment and unlock. The address is set
 * separately and is turned into text by getAddress.
 */
package com.melnedex.melnedex.data.models;

import android.location.Address;
import android.location.Location;
import android.support.annotation.Nullable;

import com.squareup.moshi.Json;

import org.threeten.bp.Instant;

public class Lok {
    private long id;
    private String description;
    @Json(name = "public")
    private boolean isPublic;
    @Json(name = "created_at")
    private Instant cratedAt;
    private String image;
    @Json(name = "point")
    private Location location;
    private Profile owner;
    @Json(name = "like_count")
    private long likeCount;
    /**
     * liked and unlocked are boxed so that null can stand for a state that was not supplied, and
     * isLiked and isUnlocked return that null unchanged.
     */
    private Boolean liked;
    @Json(name = "comment_count")
    private long commentCount;
    private Boolean unlocked;
    /**
     * transient keeps Moshi from reading or writing this field, so it is null until setAddress is
     * called.
     */
    private transient Address address;


    public long getId() {
        return id;
    }

    public String getDescription() {
        return description;
    }

    public boolean isPublic() {
        return isPublic;
    }

    public Instant getCratedAt() {
        return cratedAt;
    }

    public String getImage() {
        return image;
    }

    public Location getLocation() {
        return location;
    }

    public Profile getOwner() {
        return owner;
    }

    public long getLikeCount() {
        return likeCount;
    }

    @Nullable
    public Boolean isLiked() {
        return liked;
    }

    @Nullable
    public Boolean isUnlocked() {
        return unlocked;
    }

    public void setLiked(boolean liked) {
        // A null liked (unknown) never equals the new state, so the first set always changes the
        // count. Repeating the same state does nothing.
        if (!Boolean.valueOf(liked).equals(this.liked)) {
            if(liked) {
                likeCount++;
            } else {
                // Clamped at zero. For example, with likeCount 0 and liked null, setLiked(false)
                // leaves the count at 0 instead of -1.
                likeCount = Math.max(0, likeCount - 1);
            }
            this.liked = liked;
        }
    }

    public long getCommentCount() {
        return commentCount;
    }

    public void addComment() {
        commentCount++;
    }

    public String getAddress() {
        String addrs = "";
        if (address != null) {
            StringBuilder stringBuilder = new StringBuilder();
            boolean first = true;
            // This is -1 when the address has no lines, so the loop runs zero times and the result
            // is just the country name.
            int lastIndex = address.getMaxAddressLineIndex();
            for (int i=0; i<=lastIndex; i++) {
                if (first) {
                    first = false;
                } else {
                    stringBuilder.append("\n");
                }
                stringBuilder.append(address.getAddressLine(i));
            }
            // Puts the country on its own line after the address lines. For example, lines "A" and
            // "B" with country "C" give "A\nB\nC".
            if (!first) {
                stringBuilder.append("\n");
            }
            stringBuilder.append(address.getCountryName());
            addrs = stringBuilder.toString();
        }
        return addrs;
    }

    public void setAddress(Address address) {
        this.address = address;
    }

    public void unlock() {
        unlocked = true;
    }
}
