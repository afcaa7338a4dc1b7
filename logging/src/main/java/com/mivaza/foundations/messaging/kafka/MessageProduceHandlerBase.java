/*
 * Subclasses implement handleInternal for a single message type; handle checks the message with
 * Class.cast, so a message of another type throws ClassCastException before it reaches the
 * subclass.
 */
package com.mivaza.foundations.messaging.kafka;

import com.mivaza.foundations.LmsConfiguration;
import com.mivaza.foundations.messaging.LmsMessage;
import com.mivaza.foundations.messaging.MessagingManager;

/**
 * Turns a message submitted to a topic into the payload that is sent to it.
 */
public abstract class MessageProduceHandlerBase<T> {

    private Class<T> subjectType;
    private String topicName;

    public MessageProduceHandlerBase(Class<T> subjectType, MessagingManager manager, LmsConfiguration messagingCfg, LmsConfiguration handlerCfg, String topicName) {
        this.subjectType = subjectType;
        this.topicName = topicName;
    }

    public String getTopicName() {
        return topicName;
    }

    public Object handle(LmsMessage message) throws Exception {
        return handleInternal(subjectType.cast(message));
    }

    /**
     * MessagingManager.submit casts this result to byte[], so subclasses used with it must return
     * bytes.
     */
    protected abstract Object handleInternal(T object) throws Exception;
}
