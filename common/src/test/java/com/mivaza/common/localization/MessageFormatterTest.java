/*
 * Sets up the least a MessageFormatter needs, an en_US locale in the LMS properties and a Spring
 * context holding a ResourceBundleMessageSource over the "messages" bundle plus the formatter
 * bean, then checks the texts produced. Formatting is tested from a key with arguments, a
 * LocalizedMessageDef and an LMSStatusDef, and every key is required to resolve.
 */
package com.mivaza.common.localization;

import com.mivaza.common.properties.LMSPropertiesNotifier;
import com.mivaza.common.properties.PropertiesNames;

import java.util.Properties;

import org.junit.BeforeClass;
import org.junit.Test;
import org.springframework.context.support.GenericApplicationContext;
import org.springframework.context.support.ResourceBundleMessageSource;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;

public class MessageFormatterTest {

    /**
     * Public and static so LmsPreconditionsTest can reuse the same setup; the context is left open
     * for the rest of the run.
     */
    @BeforeClass
    public static void startContext() {
        Properties properties = new Properties();
        properties.setProperty(PropertiesNames.LOCALE.getKey(), "en_US");
        LMSPropertiesNotifier.setProperties(properties);

        GenericApplicationContext context = new GenericApplicationContext();
        // The bean must be named messageSource, the name under which a Spring application context
        // looks up its MessageSource.
        context.registerBean("messageSource", ResourceBundleMessageSource.class, bd -> bd.getPropertyValues().add("basename", "messages"));
        context.registerBean(MessageFormatter.class);
        context.refresh();
    }

    @Test
    public void formatsKeysMessageDefsAndStatusDefs() {
        assertEquals("id is not a number", MessageFormatter.formatMessage(LocalizedMessageKey.ERROR_REASON_LONG, "id"));
        assertEquals("unit is null", MessageFormatter.formatMessage(new LocalizedMessageDef(LocalizedMessageKey.ERROR_REASON_NULL, "unit")));
        assertEquals("Object not found", MessageFormatter.formatMessage(new LMSStatusDef(LMSStatus.OBJECT_NOT_FOUND)));
    }

    @Test
    public void everyKeyHasAText() {
        for (LocalizedMessageKey key : LocalizedMessageKey.values()) {
            // The test treats output equal to the raw key as a missing text, so every key must
            // have an entry in the bundle.
            assertNotEquals(key.getKey(), MessageFormatter.formatMessage(key, "x"));
        }
    }
}
