/*
 * Pairs a message key with the arguments that fill its text, so a message can be passed around
 * before it is formatted.
 */
package com.mivaza.common.localization;

public class LocalizedMessageDef {
    LocalizedMessageKey key;
    Object[] params;

    public LocalizedMessageDef(LocalizedMessageKey key, Object... params) {
        this.key = key;
        this.params = params;
    }

    public LocalizedMessageKey getKey() {
        return key;
    }

    public Object[] getParams() {
        return params;
    }
}
