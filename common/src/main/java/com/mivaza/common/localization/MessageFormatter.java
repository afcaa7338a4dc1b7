/*
 * Turns message keys into text through a Spring MessageSource and a locale read from the LMS
 * properties, both held in static fields so callers use static methods. Spring supplies the source
 * through setApplicationContext. An instance registered as a properties listener at class load
 * sets the locale in propertiesChanged. Formatting needs setApplicationContext to have run first,
 * otherwise messageSource is null.
 */
package com.mivaza.common.localization;

import com.mivaza.common.properties.LMSPropertiesNotifier;
import com.mivaza.common.properties.PropertiesNames;

import java.util.Locale;
import java.util.StringTokenizer;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.BeansException;
import org.springframework.context.ApplicationContext;
import org.springframework.context.ApplicationContextAware;
import org.springframework.context.MessageSource;

public class MessageFormatter implements ApplicationContextAware, LMSPropertiesNotifier.ChangeListener {

    public static final Logger logger = LoggerFactory.getLogger(MessageFormatter.class);

    private static final String DEFAULT_REGION = "US";
    private static final String DEFAULT_LANGUAGE = "en";


    private static MessageSource messageSource;
    private static Locale locale;
    /**
     * Holds the language_region actually applied, not the raw property, and it is the only value
     * propertiesChanged compares against to skip work.
     */
    private static String lastLocalePropSet;

    static {
        LMSPropertiesNotifier.addChangeListener(new MessageFormatter());
    }


    public static String formatMessage(LocalizedMessageKey localizedMessage, Object... params) {
        return messageSource.getMessage(localizedMessage.getKey(), params, locale);
    }

    public static String formatMessage(LocalizedMessageDef localizedMessageDef) {
        return messageSource.getMessage(localizedMessageDef.getKey().getKey(), localizedMessageDef.getParams(), locale);
    }

    public static String formatMessage(LMSStatusDef lmsStatusDef) {
        return messageSource.getMessage(lmsStatusDef.getLmsStatus().getMessage().getKey(), lmsStatusDef.getLocalizedMessageParams(), locale);
    }

    @Override
    public void setApplicationContext(ApplicationContext applicationContext) throws BeansException {
        messageSource = applicationContext.getBean("messageSource", MessageSource.class);
    }


    @Override
    public void propertiesChanged() {
        String localeProp = LMSPropertiesNotifier.getProperty(PropertiesNames.LOCALE.getKey());

        // default
        String language = DEFAULT_LANGUAGE;
        String region = DEFAULT_REGION;

        // A null property bypasses the change check, so the default locale is rebuilt and the
        // warning logged on every notification.
        if(localeProp == null) {
            logger.warn(PropertiesNames.LOCALE.getKey() + " was not set. using default locale:" + DEFAULT_LANGUAGE + "_" + DEFAULT_REGION);
        } else {
            if(lastLocalePropSet != null && localeProp.equals(lastLocalePropSet)) {
                // not the first time and the properties haven't been changed
                return;
            }

            try {
                // For example, fr_CA yields fr and CA. A value without an underscore, such as en,
                // throws NoSuchElementException on the second nextToken and falls back to en_US,
                // and any token after the region is ignored.
                StringTokenizer st = new StringTokenizer(localeProp, "_");
                language = st.nextToken();
                region = st.nextToken();
            } catch(Throwable t) {
                logger.error("Error parsing configured 'locale':" + localeProp + ". using default:" + DEFAULT_LANGUAGE + "_" + DEFAULT_REGION, t);
                language = DEFAULT_LANGUAGE;
                region = DEFAULT_REGION;
            }
        }

        // This is stored before the build below, so an ill-formed pair such as x1_US is
        // remembered. A later identical property is then skipped, and the en_US fallback stays in
        // place.
        lastLocalePropSet = language + "_" + region;

        try {
            locale = new Locale.Builder().setLanguage(language).setRegion(region).build();
        } catch(Throwable t) {
            logger.error("Error constructing locale object using language '" + language + "' and region '" + region + "'. " +
                    "using default locale:" + DEFAULT_LANGUAGE + "_" + DEFAULT_REGION, t);
            language = DEFAULT_LANGUAGE;
            region = DEFAULT_REGION;
            locale = new Locale.Builder().setLanguage(language).setRegion(region).build();
        }
    }

}
