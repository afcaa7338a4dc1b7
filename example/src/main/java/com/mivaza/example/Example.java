package com.mivaza.example;

import com.mivaza.common.localization.LMSStatus;
import com.mivaza.common.localization.LMSStatusDef;
import com.mivaza.common.localization.MessageFormatter;
import com.mivaza.common.logging.AuditManager;
import com.mivaza.common.logging.Auditor;
import com.mivaza.common.properties.LMSPropertiesNotifier;
import com.mivaza.common.properties.PropertiesNames;
import com.mivaza.common.validation.LmsException;
import com.mivaza.common.validation.LmsPreconditions;
import com.mivaza.foundations.LmsConfiguration;
import com.mivaza.foundations.messaging.MessagingManager;

import java.util.HashMap;
import java.util.Map;
import java.util.Properties;

import org.springframework.context.annotation.AnnotationConfigApplicationContext;
import org.springframework.context.support.ResourceBundleMessageSource;

/**
 * Does the part of a web service that loads these libraries: its Spring context holds the message texts, the
 * MessageFormatter, a MessagingManager pointed at the Kafka broker and an AuditManager. Each command-line argument is
 * checked as a long id, the result printed and audited; the audit lines are written to the "audit" logger.
 * Settings (system properties): "kafka.bootstrap.servers" (localhost:9092) and "locale" (en_US).
 */
public class Example {

    public static void main(String[] args) throws Exception {
        Properties properties = new Properties();
        properties.setProperty(PropertiesNames.LOCALE.getKey(), System.getProperty("locale", "en_US"));
        LMSPropertiesNotifier.setProperties(properties);

        Map<String, String> settings = new HashMap<String, String>();
        settings.put("kafka.prop.bootstrap.servers", System.getProperty("kafka.bootstrap.servers", "localhost:9092"));
        // a consumer group that is new on the broker reads what was sent before it joined
        settings.put("kafka.prop.auto.offset.reset", "earliest");

        try (AnnotationConfigApplicationContext context = new AnnotationConfigApplicationContext()) {
            context.registerBean("messageSource", ResourceBundleMessageSource.class, bd -> bd.getPropertyValues().add("basename", "messages"));
            context.registerBean(MessageFormatter.class);
            context.registerBean(MessagingManager.class, () -> new MessagingManager(new LmsConfiguration(settings)));
            context.registerBean(AuditManager.class, () -> new AuditManager(context.getBean(MessagingManager.class), "example"));
            context.refresh();
            Auditor auditor = context.getBean(AuditManager.class);

            for (String arg : args) {
                String result;
                try {
                    result = "id " + LmsPreconditions.checkStringAsLongId(arg, new LMSStatusDef(LMSStatus.INVALID_PARAMETER), "id");
                } catch (LmsException e) {
                    result = e.getResponseStatus().getStatusCode() + " " + e.getLocalizedMessage() + ": " + e.getErrorReason();
                }
                System.out.println("'" + arg + "': " + result);
                auditor.audit("example", "check-id", result, System.getProperty("user.name"), arg, "console");
            }

            // gives the consumer the time to write the audit lines
            Thread.sleep(5000);
        }
    }
}
