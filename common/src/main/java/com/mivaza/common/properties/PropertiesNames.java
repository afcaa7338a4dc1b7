/*
 * Enumerates property names, each constant holding the string key returned by getKey.
 */
package com.mivaza.common.properties;

public enum PropertiesNames {
    LOCALE ("locale") ;

    private String key;

    PropertiesNames(String key){
        this.key=key;
    }

    public String getKey(){
        return key;
    }
}
