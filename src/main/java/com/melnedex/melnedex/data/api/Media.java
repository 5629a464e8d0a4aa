package com.melnedex.melnedex.data.api;

/**
 * Answer of media/: the id of the uploaded file.
 */
public class Media {
    /**
     * Filled by Moshi from the answer; stays 0 if the answer has no id.
     */
    private long id;

    public long getId() {
        return id;
    }
}
