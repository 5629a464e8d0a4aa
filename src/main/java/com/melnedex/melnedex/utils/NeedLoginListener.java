/*
 * Single-method callback; each implementer decides what needLogin does.
 */
package com.melnedex.melnedex.utils;

public interface NeedLoginListener {
    void needLogin();
}
