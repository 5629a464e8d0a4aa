/*
 * Maps a tag to a new fragment: "feed" gives a FeedFragment with no owner filter and "discover" a
 * DiscoverFragment. Any other tag throws IllegalArgumentException, and a null tag throws
 * NullPointerException in the switch.
 */
package com.melnedex.melnedex.ui;

import android.app.Fragment;

import javax.inject.Inject;

public class FragmentFactory {

    @Inject
    public FragmentFactory() {

    }

    public Fragment create(String tag) {
        switch (tag) {
            case "feed":
                return FeedFragment.newInstance();

            case "discover":
                return DiscoverFragment.newInstance();

            default:
                throw new IllegalArgumentException("Unknown tag: " + tag);
        }
    }

}
