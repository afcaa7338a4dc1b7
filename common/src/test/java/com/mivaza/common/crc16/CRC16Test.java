/*
 * Checks CRC16.calc on the nine-digit ASCII test string with initial value 0: the result must be
 * 0xE5 0xCC, both as the byte pair and as the hi and low fields, and empty input must give null.
 */
package com.mivaza.common.crc16;

import java.nio.charset.StandardCharsets;

import org.junit.Test;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

public class CRC16Test {

    @Test
    public void calcGivesTheAugmentedCcittCheckValue() {
        CRC16Data crc = CRC16.calc("123456789".getBytes(StandardCharsets.US_ASCII), 0);
        assertArrayEquals(new byte[] { (byte) 0xE5, (byte) 0xCC }, crc.crcBytes);
        assertEquals((byte) 0xE5, crc.hi);
        assertEquals((byte) 0xCC, crc.low);
        assertNull(CRC16.calc(new byte[0], 0));
    }
}
