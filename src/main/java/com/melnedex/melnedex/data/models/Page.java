/*
 * Holds one page of results together with the URLs of its neighbours, where a null next or prev
 * marks the last or first page.
 */
package com.melnedex.melnedex.data.models;

import java.util.List;

import okhttp3.HttpUrl;

public class Page<T> {
    final String next;
    final String prev;
    final List<T> data;

    public Page(String next, String prev, List<T> data) {
        this.next = next;
        this.prev = prev;
        this.data = data;
    }

    public boolean isFirst() {
        return prev == null;
    }

    public boolean isLast() {
        return next == null;
    }

    public HttpUrl getNext() {
        // Check isLast first, since next is null on the last page. HttpUrl.parse also returns null
        // for text that is not a valid URL.
        return HttpUrl.parse(next);
    }

    public HttpUrl getPrev() {
        return HttpUrl.parse(prev);
    }

    public List<T> getData() {
        return data;
    }

    public <U> Page<U> with(List<U> data) {
        // Keeps the same links but swaps in new items, for example to turn a page of one type into
        // a page of another.
        return new Page<>(next, prev, data);
    }
}
