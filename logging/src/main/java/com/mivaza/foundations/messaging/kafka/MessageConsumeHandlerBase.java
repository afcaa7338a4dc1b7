/*
 * Subclasses implement handleInternal; handle casts the payload to T and logs any Exception rather
 * than rethrowing it, so one bad message does not end MessagingManager's consume loop.
 */
package com.mivaza.foundations.messaging.kafka;

import com.mivaza.foundations.LmsConfiguration;
import com.mivaza.foundations.messaging.MessagingManager;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * Takes each payload received from a topic.
 */
public abstract class MessageConsumeHandlerBase<T> {

    private static final Logger logger = LoggerFactory.getLogger(MessageConsumeHandlerBase.class);

    private String topicName;

    public MessageConsumeHandlerBase(MessagingManager manager, LmsConfiguration messagingCfg, LmsConfiguration handlerCfg, String topicName) {
        this.topicName = topicName;
    }

    public String getTopicName() {
        return topicName;
    }

    @SuppressWarnings("unchecked")
    public void handle(Object payload) {
        try {
            // The cast is unchecked, so a payload of the wrong type fails as a ClassCastException
            // in the subclass, still inside this try; MessagingManager passes byte[] payloads.
            handleInternal((T) payload);
        } catch (Exception e) {
            logger.error("Failed to handle a message of topic:" + topicName, e);
        }
    }

    protected abstract void handleInternal(T object) throws Exception;
}
