/*
 * Holds a comment's text and its author Profile, and create fills in both along with an id.
 */
package com.melnedex.melnedex.data.models;

import java.util.Random;

public class Comment {
    private long id;
    private Profile owner;
    private String text;

    public static Comment create(Profile user, String text) {
        Comment comment = new Comment();
        // The id is a fresh random 64-bit value that is never checked for uniqueness, and no
        // getter exposes it.
        comment.id = new Random().nextLong();
        comment.owner = user;
        comment.text = text;
        return comment;
    }

    public Profile getOwner() {
        return owner;
    }

    public String getText() {
        return text;
    }
}
