package com.mivaza.common.crc16;

/**
 * Augmented CRC-16-CCITT implementation. The generator polynomial is C(x) = x16 + x12 + x5 + 1, or (0x1,1021) in hexadecimal notation. The CRC register is preset with FFFF,
 * each byte of the message is shifted in most significant bit first, and the register is then flushed with 16 zero bits.
 */
public class CRC16 {

    /**
     * 0x1021. The x^16 term is not stored, because it is the bit shifted out of the 16-bit
     * register.
     */
    private static final short CRC_CCITT_MASK = (1 << 12) + (1 << 5) + 1;
    private static final short RADIX          = 16;

    public static CRC16Data calc(byte[] data, int startIdx) {
        return calc(data, startIdx, -1);
    }

    public static CRC16Data calc(byte[] data, int startIdx, int length) {
        // Null or empty data, or a range past the end, gives null. A negative length means up to
        // the end of the array.
        if (null == data || 0 == data.length || (startIdx + length) > data.length) {
            return null;
        }
        if (length < 0) {
            length = data.length - startIdx;
        }

        UInt16 crc = new UInt16(0);

        // initialize with all 1's
        crc.setValue((short) (~crc.shortValue()));
        int idx = startIdx;
        while (length-- != 0) {
            crc.setValue(update_crc(data[idx++], crc.shortValue()));
        }
        crc = end_crc(crc);
        // big endian crc representation
        return new CRC16Data(crc);
    }

    /**
     * Shifts one message bit into the bottom of the register per step, MSB first, and XORs the
     * polynomial when bit 15 was shifted out.
     */
    private static short update_crc(byte val, short crc) {
        short v = 0x80;
        boolean flag;
        for (int i = 0; i < 8; i++) {
            flag = ((crc & 0x8000) == 0x8000);
            crc <<= 1;
            if ((val & v) != 0) {
                crc += 1;
            }

            if (flag) {
                crc ^= CRC_CCITT_MASK;
            }
            v >>= 1;
        }
        return crc;
    }

    /**
     * Flushes 16 zero bits so every message bit has passed fully through the register.
     */
    private static UInt16 end_crc(UInt16 crc) {
        boolean flag;
        for (int i = 0; i < 16; i++) {
            flag = ((crc.shortValue() & 0x8000) == 0x8000);
            crc.setValue((short) (crc.shortValue() << 1));
            if (flag) {
                crc.setValue((short) (crc.shortValue() ^ CRC_CCITT_MASK));
            }
        }
        return crc;
    }
}
