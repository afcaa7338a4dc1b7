/*
 * Runs an AuditManager over a real MessagingManager and checks what reaches the "audit" logger,
 * captured by a Logback ListAppender. Three audits go through the Auditor and one AuditDTO is
 * submitted straight to the AUDIT topic; the test polls for up to a minute until three lines
 * arrive, closes the context, then compares the lines in order.
 */
package com.mivaza.common.logging;

import com.mivaza.foundations.LmsConfiguration;
import com.mivaza.foundations.messaging.MessagingManager;
import com.mivaza.foundations.messaging.MessagingTopic;

import java.util.Arrays;
import java.util.HashMap;
import java.util.Map;
import java.util.stream.Collectors;

import org.junit.Test;
import org.slf4j.LoggerFactory;
import org.springframework.context.annotation.AnnotationConfigApplicationContext;

import ch.qos.logback.classic.Level;
import ch.qos.logback.classic.Logger;
import ch.qos.logback.classic.spi.ILoggingEvent;
import ch.qos.logback.core.read.ListAppender;

import static org.junit.Assert.assertEquals;

/**
 * Needs the Kafka broker of stubs/kafka on localhost:9092.
 */
public class AuditManagerTest {

    @Test
    public void auditRecordsReachTheAuditLogger() throws Exception {
        ((Logger) LoggerFactory.getLogger(Logger.ROOT_LOGGER_NAME)).setLevel(Level.WARN);
        // Root is raised to WARN to quiet other logging, while the audit logger is set to INFO on
        // its own so audit lines still pass.
        Logger auditLogger = (Logger) LoggerFactory.getLogger("audit");
        auditLogger.setLevel(Level.INFO);
        ListAppender<ILoggingEvent> auditLines = new ListAppender<ILoggingEvent>();
        auditLines.start();
        auditLogger.addAppender(auditLines);

        Map<String, String> settings = new HashMap<String, String>();
        settings.put("kafka.prop.bootstrap.servers", "localhost:9092");
        // With earliest, the new consumer group reads records sent before it was assigned
        // partitions, so audits made right after startup are not missed.
        settings.put("kafka.prop.auto.offset.reset", "earliest");
        try (AnnotationConfigApplicationContext context = new AnnotationConfigApplicationContext()) {
            context.registerBean(MessagingManager.class, () -> new MessagingManager(new LmsConfiguration(settings)));
            context.registerBean(AuditManager.class, () -> new AuditManager(context.getBean(MessagingManager.class), "lms"));
            context.refresh();

            Auditor auditor = context.getBean(AuditManager.class);
            auditor.audit("unit", "create", "unit created", "admin", "1", "db");
            // An audit whose second argument is null is expected to give no line: the final list
            // holds only records 1, 3 and 4.
            auditor.audit("unit", null, "no category", "admin", "2", "db");
            auditor.audit("sps", "delete", "sps deleted", "admin", "3", "db");
            // Bypasses the Auditor, so the line shows the DTO's own application: "billing",
            // "invoice", "create" and id "4" give [billing:create:invoice:admin:db:4], where the
            // Auditor's lines show the manager's name "lms".
            context.getBean(MessagingManager.class).submit(MessagingTopic.AUDIT, new AuditDTO("4", "db", "billing", "invoice", "create", "admin", "invoice created"));

            long deadline = System.currentTimeMillis() + 60000;
            // The consumer runs on its own thread, so lines arrive asynchronously; the loop stops
            // at three lines or at the 60-second deadline, whichever comes first.
            while (auditLines.list.size() < 3 && System.currentTimeMillis() < deadline) {
                Thread.sleep(100);
            }
        }
        // Checked after the context is closed, which closes the AutoCloseable MessagingManager and
        // joins its consumer threads, so no more lines can arrive; the lines must also come in the
        // order the records were sent.
        assertEquals(Arrays.asList("[lms:create:unit:admin:db:1] unit created", "[lms:delete:sps:admin:db:3] sps deleted",
                "[billing:create:invoice:admin:db:4] invoice created"),
                auditLines.list.stream().map(ILoggingEvent::getFormattedMessage).collect(Collectors.toList()));
    }
}
