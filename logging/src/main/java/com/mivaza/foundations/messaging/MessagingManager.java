/*
 * Keeps one Kafka producer and one produce handler per topic name, both filled by addProducer, and
 * submit looks both up by the topic's name, so a topic needs its producer added before anything is
 * submitted to it. addConsumer starts the given number of threads, each with its own KafkaConsumer
 * that polls the handler's topic and passes every record's value to the handler. close shuts the
 * producers first, then wakes the consumers so their loops end, and waits for their threads.
 */
package com.mivaza.foundations.messaging;

import com.mivaza.foundations.LmsConfiguration;
import com.mivaza.foundations.messaging.kafka.MessageConsumeHandlerBase;
import com.mivaza.foundations.messaging.kafka.MessageProduceHandlerBase;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Properties;

import org.apache.kafka.clients.consumer.ConsumerRecord;
import org.apache.kafka.clients.consumer.KafkaConsumer;
import org.apache.kafka.clients.producer.KafkaProducer;
import org.apache.kafka.clients.producer.ProducerRecord;
import org.apache.kafka.common.errors.WakeupException;
import org.apache.kafka.common.serialization.ByteArrayDeserializer;
import org.apache.kafka.common.serialization.ByteArraySerializer;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * Sends the messages submitted to a topic over Kafka and hands what is read from a topic to its consumers' handlers.
 * The settings under "kafka.prop." of its own configuration (the broker's "bootstrap.servers" among them) apply to
 * every Kafka client it makes; a producer or consumer adds those of its name, "kafka.producer.NAME.prop." or
 * "kafka.consumer.NAME.prop.". Messages travel as raw bytes.
 */
public class MessagingManager implements AutoCloseable {

    private static final Logger logger = LoggerFactory.getLogger(MessagingManager.class);

    private LmsConfiguration configuration;
    /**
     * Keyed by topic name, like producers; a later addProducer for the same topic replaces the
     * earlier entries in both maps.
     */
    private Map<String, MessageProduceHandlerBase<?>> produceHandlers = new HashMap<String, MessageProduceHandlerBase<?>>();
    private Map<String, KafkaProducer<byte[], byte[]>> producers = new HashMap<String, KafkaProducer<byte[], byte[]>>();
    /**
     * Kept so that close can wake every consumer and join every thread it started.
     */
    private List<KafkaConsumer<byte[], byte[]>> consumers = new ArrayList<KafkaConsumer<byte[], byte[]>>();
    private List<Thread> consumerThreads = new ArrayList<Thread>();

    public MessagingManager(LmsConfiguration configuration) {
        this.configuration = configuration;
    }

    public void addProducer(String name, LmsConfiguration producerConfiguration, MessageProduceHandlerBase<?> handler) {
        // The shared kafka.prop. settings are overlaid with this producer's own: for a producer
        // named audit, kafka.producer.audit.prop.acks=all in producerConfiguration overrides
        // kafka.prop.acks.
        Properties properties = clientProperties(producerConfiguration, "kafka.producer." + name + ".prop.");
        producers.put(handler.getTopicName(), new KafkaProducer<byte[], byte[]>(properties, new ByteArraySerializer(), new ByteArraySerializer()));
        produceHandlers.put(handler.getTopicName(), handler);
    }

    public void addConsumer(String name, LmsConfiguration consumerConfiguration, MessageConsumeHandlerBase<?> handler, int threads) {
        Properties properties = clientProperties(consumerConfiguration, "kafka.consumer." + name + ".prop.");
        // Each thread gets its own consumer, as a KafkaConsumer must not be shared between
        // threads; zero or fewer threads start nothing, and consumers with the same group.id split
        // the topic's partitions.
        for (int i = 0; i < threads; i++) {
            KafkaConsumer<byte[], byte[]> consumer = new KafkaConsumer<byte[], byte[]>(properties, new ByteArrayDeserializer(), new ByteArrayDeserializer());
            // Threads are named after the consumer and their index, e.g. audit-0 and audit-1 for
            // two threads.
            Thread thread = new Thread(() -> consume(consumer, handler), name + "-" + i);
            consumers.add(consumer);
            consumerThreads.add(thread);
            // Started at once, so the handler can run before addConsumer returns.
            thread.start();
        }
    }

    /**
     * Passes the message through the produce handler of the topic and sends the bytes that it returns to the topic.
     */
    public void submit(MessagingTopic topic, LmsMessage message) throws Exception {
        // The handler's result is cast to byte[], so produce handlers used here must return bytes;
        // a topic with no producer added has no handler and fails here.
        byte[] payload = (byte[]) produceHandlers.get(topic.getName()).handle(message);
        // Sending is asynchronous: submit returns before delivery, and a failed send is only
        // logged by this callback, never thrown to the caller.
        producers.get(topic.getName()).send(new ProducerRecord<byte[], byte[]>(topic.getName(), payload), (metadata, e) -> {
            if (e != null) {
                logger.error("Failed to send a message to topic:" + topic.getName(), e);
            }
        });
    }

    @Override
    public void close() throws InterruptedException {
        for (KafkaProducer<byte[], byte[]> producer : producers.values()) {
            // Closing a KafkaProducer waits for the sends already made, so messages submitted
            // before close still go out.
            producer.close();
        }
        for (KafkaConsumer<byte[], byte[]> consumer : consumers) {
            // wakeup is the KafkaConsumer call meant for use from another thread; it makes the
            // blocked poll throw WakeupException, which ends that thread's loop.
            consumer.wakeup();
        }
        for (Thread thread : consumerThreads) {
            // Each consume loop closes its own consumer in its finally block, so joining waits
            // until every consumer is closed.
            thread.join();
        }
    }

    private Properties clientProperties(LmsConfiguration clientConfiguration, String prefix) {
        // getProperties builds a new Properties each call, so putAll overlays the client's
        // settings without changing the shared configuration.
        Properties properties = configuration.getProperties("kafka.prop.");
        properties.putAll(clientConfiguration.getProperties(prefix));
        return properties;
    }

    private void consume(KafkaConsumer<byte[], byte[]> consumer, MessageConsumeHandlerBase<?> handler) {
        try {
            // Subscribing here, on the consumer's own thread, keeps every call but wakeup on one
            // thread.
            consumer.subscribe(Collections.singletonList(handler.getTopicName()));
            while (true) {
                // poll waits up to one second; records are handled one at a time, and a handler
                // exception is logged inside MessageConsumeHandlerBase.handle, so it does not end
                // the loop.
                for (ConsumerRecord<byte[], byte[]> record : consumer.poll(Duration.ofSeconds(1))) {
                    // Only the record's value is passed on; its key is dropped.
                    handler.handle(record.value());
                }
            }
        } catch (WakeupException e) {
            // closing
        } finally {
            // Runs however the loop ends, by wakeup or by another exception, which still
            // propagates and ends the thread.
            consumer.close();
        }
    }
}
