/*
 * Checks the form of the values LMSDataGenerator makes: SPS serials end in a weighted check digit,
 * component serials validate only while unchanged, and phone numbers and CRM asset ids keep their
 * patterns and ranges.
 */
package com.mivaza.common;

import org.junit.Test;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;

public class LMSDataGeneratorTest {

    @Test
    public void spsSerialEndsWithItsWeightedCheckDigit() {
        // Twenty serials are checked so that one lucky value cannot pass the test on its own.
        for (int i = 0; i < 20; i++) {
            String serial = LMSDataGenerator.generateSpsSerial();
            int sum = 0;
            // Weights count back from the check digit: the digit just before it weighs 1, the one
            // before that 2, and so on.
            for (int weight = 1; weight < serial.length(); weight++) {
                sum += weight * (serial.charAt(serial.length() - 1 - weight) - '0');
            }
            // The sum is reduced to 1..9 like a digital root, and gives 0 only for a zero sum;
            // e.g. a sum of 23 gives 1 + 22 % 9 = 5.
            int digit = sum == 0 ? 0 : 1 + (sum - 1) % 9;
            assertEquals(serial, digit, serial.charAt(serial.length() - 1) - '0');
        }
    }

    @Test
    public void componentSerialValidatesAndAChangedOneDoesNot() throws Exception {
        String serial = LMSDataGenerator.generateComponentSerialNumber();
        assertEquals(16, serial.length());
        assertTrue(LMSDataGenerator.validateComponentSerial(serial));

        // Changes only the 16th character, and the validator is expected to throw for it rather
        // than return false.
        String changed = serial.substring(0, 15) + (serial.charAt(15) == '0' ? '1' : '0');
        assertThrows(Exception.class, () -> LMSDataGenerator.validateComponentSerial(changed));
        assertThrows(Exception.class, () -> LMSDataGenerator.validateComponentSerial("serial-not-hex"));
        // Null, unlike a bad serial, gives false instead of an exception.
        assertFalse(LMSDataGenerator.validateComponentSerial(null));
    }

    @Test
    public void phoneNumbersAndCrmAssetIdsKeepTheirForm() {
        String phone = LMSDataGenerator.generatePhoneNumber();
        assertTrue(phone, phone.matches("972054[1-9][0-9]{6}"));
        int crmAssetId = Integer.parseInt(LMSDataGenerator.generateCrmAssetId());
        assertTrue(crmAssetId >= 850000 && crmAssetId < 1850000);
    }
}
