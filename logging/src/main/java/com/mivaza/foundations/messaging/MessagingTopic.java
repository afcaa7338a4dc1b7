/*
 * Maps each topic constant to the Kafka topic name that MessagingManager uses as its key.
 */
package com.mivaza.foundations.messaging;

public enum MessagingTopic {
    AUDIT("audit");

    private String name;

    MessagingTopic(String name) {
        this.name = name;
    }

    public String getName() {
        return name;
    }
}
