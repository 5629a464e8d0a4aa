/*
 * A user profile read from fields named like its JSON keys. It holds counts and a list of Keyring
 * values, and a non-empty list means the profile is followed.
 */
package com.melnedex.melnedex.data.models;

import android.support.annotation.NonNull;

import java.util.ArrayList;
import java.util.List;

public class Profile {
    private long id;
    private String name;
    private String avatar;
    private String description;
    private long follower_count;
    private long following_count;
    private long lok_count;
    private List<Keyring> following;

    public long getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public String getAvatar() {
        return avatar;
    }

    public String getDescription() {
        return description;
    }

    public long getFollowerCount() {
        return follower_count;
    }

    public long getFollowingCount() {
        return following_count;
    }

    public long getLokCount() {
        return lok_count;
    }

    public boolean isFollowed() {
        return following != null && !following.isEmpty();
    }

    public List<Keyring> getFollowingKeyrings() {
        // Throws if following is null, because the ArrayList copy constructor rejects null. The
        // copy stops callers from changing the stored list.
        return new ArrayList<>(following);
    }

    public void setFollowingKeyrings(@NonNull List<Keyring> keyrings) {
        // Keeps follower_count in step with the followed state. Going from followed to not
        // followed lowers it by one, going the other way raises it by one, and followed to
        // followed nets zero.
        if (isFollowed()) {
            follower_count--;
        }
        if (!keyrings.isEmpty()) {
            follower_count++;
        }
        following = keyrings;
    }

}
