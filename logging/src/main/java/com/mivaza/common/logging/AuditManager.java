/*
 * Publishes audit events to a messaging topic and writes each consumed event to the logger named
 * "audit". After construction, init registers a producer whose handler turns each AuditDTO into
 * JSON bytes, and a consumer whose handler parses those bytes and logs one bracketed line. audit
 * checks required fields, stamps the record with systemName and submits it, logging rather than
 * throwing on failure.
 */
package com.mivaza.common.logging;

import com.mivaza.foundations.LmsConfiguration;
import com.mivaza.foundations.messaging.MessagingManager;
import com.mivaza.foundations.messaging.MessagingTopic;
import com.mivaza.foundations.messaging.kafka.MessageConsumeHandlerBase;
import com.mivaza.foundations.messaging.kafka.MessageProduceHandlerBase;

import java.util.HashMap;
import java.util.Map;

import javax.annotation.PostConstruct;

import org.codehaus.jackson.map.ObjectMapper;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class AuditManager implements Auditor {

    /**
     * These names are embedded in the configuration keys below and passed to addProducer and
     * addConsumer, so both places must use the same constants.
     */
    private static final String TOPIC_NAME = MessagingTopic.AUDIT.getName();
    private static final String PRODUCER_NAME = TOPIC_NAME + "-producer";
    private static final String CONSUMER_NAME = TOPIC_NAME + "-consumer";

    /**
     * Consumed audit records go to this separately named logger, so logging configuration can
     * route them apart from this class's diagnostics.
     */
    private static final Logger auditLogger = LoggerFactory.getLogger("audit");
    private static final Logger logger = LoggerFactory.getLogger(AuditManager.class);

    private MessagingManager messagingManager;

    private String systemName;

    /**
     * Leaves both fields null; they must be filled before init runs, since init calls
     * messagingManager directly.
     */
    public AuditManager() {
    }

    public AuditManager(final MessagingManager messagingManager, final String systemName) {
        this.messagingManager = messagingManager;
        this.systemName = systemName;
    }

    @PostConstruct
    private void init() {
        logger.info("initializing Audit manager. creating producer and consumer for topic:" + MessagingTopic.AUDIT.getName());
        Map<String, String> propsMap = new HashMap<String, String>();
        // DefaultEncoder passes byte arrays through unchanged, matching the byte[] that
        // AuditProduceHandler returns.
        propsMap.put("kafka.producer." + PRODUCER_NAME + ".prop.serializer.class", "kafka.serializer.DefaultEncoder");

        LmsConfiguration producerConfiguration = new LmsConfiguration(propsMap);
        AuditProduceHandler produceHandler = new AuditProduceHandler(AuditDTO.class, messagingManager, producerConfiguration, producerConfiguration, TOPIC_NAME);

        // A new map keeps the consumer properties out of the map handed to the producer
        // configuration.
        propsMap = new HashMap<String, String>();
        // Consumers join group lms-audit-grp; offsets auto-commit every 1000 ms, with a 6000 ms
        // ZooKeeper session timeout.
        propsMap.put("kafka.consumer." + CONSUMER_NAME + ".prop.group.id", "lms-audit-grp");
        propsMap.put("kafka.consumer." + CONSUMER_NAME + ".prop.zookeeper.session.timeout.ms", "6000");
        propsMap.put("kafka.consumer." + CONSUMER_NAME + ".prop.zookeeper.sync.time.ms", "200");
        propsMap.put("kafka.consumer." + CONSUMER_NAME + ".prop.auto.commit.interval.ms", "1000");
        LmsConfiguration consumerConfiguration = new LmsConfiguration(propsMap);
        AuditConsumerHandler consumerHandler = new AuditConsumerHandler(messagingManager, consumerConfiguration, consumerConfiguration, TOPIC_NAME);

        messagingManager.addProducer(PRODUCER_NAME, producerConfiguration, produceHandler);
        messagingManager.addConsumer(CONSUMER_NAME, consumerConfiguration, consumerHandler, 1);

        logger.info("Audit manager initialized");
    }

    @Override
    public void audit(final String component, final String category, final String message, final String user, final String id, final String destination) {
        try {
            // Only component, category and message are required; a missing one drops the event
            // with an error log, while null id, destination or user pass through.
            if (component == null || category == null || message == null) {
                logger.error("missing required info for audit operation for message:" + message);
            } else {
                // Arguments are reordered to the AuditDTO constructor's order, and systemName
                // fills the service field.
                messagingManager.submit(MessagingTopic.AUDIT, new AuditDTO(id, destination, systemName, component, category, user, message));
            }
        } catch (final Exception e) {
            // Catching here keeps exceptions from submit from reaching callers of audit.
            logger.error("Failed to submit audit message. message:" + message, e);
        }
    }

    private class AuditProduceHandler extends MessageProduceHandlerBase<AuditDTO> {


        public AuditProduceHandler(final Class<AuditDTO> subjectType, final MessagingManager manager, final LmsConfiguration messagingCfg, final LmsConfiguration handlerCfg, final String topicName) {
            super(subjectType, manager, messagingCfg, handlerCfg, topicName);
        }

        @Override
        protected Object handleInternal(final AuditDTO object) throws Exception {
            ObjectMapper mapper = new ObjectMapper();
            String jsonStr = mapper.writeValueAsString(object);
            // Returns the JSON as bytes in the platform default charset.
            return jsonStr.getBytes();
        }
    }


    private class AuditConsumerHandler extends MessageConsumeHandlerBase<byte[]> {

        public AuditConsumerHandler(final MessagingManager manager, final LmsConfiguration messagingCfg, final LmsConfiguration handlerCfg, final String topicName) {
            super(manager, messagingCfg, handlerCfg, topicName);
        }

        @Override
        protected void handleInternal(byte[] object) throws Exception {
            ObjectMapper mapper = new ObjectMapper();
            final AuditDTO auditDTO = mapper.readValue(object, AuditDTO.class);

            // For service billing, category LOGIN, component auth, user u1, no destination, id 42
            // and message ok, this logs "[billing:LOGIN:auth:u1:null:42] ok"; null fields print as
            // null.
            auditLogger.info("[" + auditDTO.getService() + ":" + auditDTO.getCategory() + ":" + auditDTO.getComponent() + ":" + auditDTO.getUser() + ":" +
                    auditDTO.getDestination() + ":" + auditDTO.getId() + "] " + auditDTO.getMessage());
        }
    }


}
