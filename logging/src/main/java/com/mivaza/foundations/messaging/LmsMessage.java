package com.mivaza.foundations.messaging;

/**
 * A message that is submitted to a {@link MessagingTopic}.
 */
public interface LmsMessage {
}
