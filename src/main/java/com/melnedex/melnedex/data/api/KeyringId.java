package com.melnedex.melnedex.data.api;

/**
 * One keyring of the follow body: {"id": keyringId}.
 */
public class KeyringId {
    /**
     * Moshi writes this field by reflection as "id"; no getter is needed.
     */
    private long id;

    public KeyringId(long id) {
        this.id = id;
    }
}
