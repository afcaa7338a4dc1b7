package com.mivaza.common;

import com.google.common.base.Strings;
import com.mivaza.common.crc16.CRC16;
import com.mivaza.common.crc16.CRC16Data;
import com.mivaza.common.stringutils.HexUtil;

import java.util.Random;

import org.apache.commons.codec.binary.Hex;

/**
 * Test-data generators for SPS serials, component serials, phone numbers and CRM asset ids, all
 * drawing on one shared Random.
 */
public class LMSDataGenerator {

    private static Random randomGenerator = new Random();

    public static String generateSpsSerial() {
        // The seed runs from 0 to 999998. A seed of 0 skips the weighting loop and yields "00".
        return generateSpsSerial(randomGenerator.nextInt(999999));
    }

    /**
     * Generates a random Id
     *
     * @return the generated number offset by 850000
     */
    public static String generateCrmAssetId() {
        // The result lies between 850000 and 1849999 inclusive.
        int rand = randomGenerator.nextInt(1000000) + 850000;
        return Integer.toString(rand);
    }

    public static String generatePhoneNumber() {
        // Seven digits from 1000000 upward follow the fixed prefix, so no leading zero appears
        // after it.
        return "972054" + (int) (1000000 + randomGenerator.nextFloat() * 9000000);
    }

    /**
     * Appends a checksum to the serial number.
     * <p>
     * A checksum is produced by taking each digit of the serial, multiplied by the digit position, and then adding together all the resulting values. Once the sum ends up as a
     * single digit (based on values computed as elaborated above), this number is appended at the end of the serial number.
     */
    private static String generateSpsSerial(int number) {
        int checkSum = 0;
        // Weights count from 1 at the least significant digit. For example, 123 gives 3*1 + 2*2 +
        // 1*3 = 10, which reduces to 1, so the serial is "1231".
        int weight = 1;
        int origNumber = number;
        while (number != 0) {
            int digit = number % 10;
            checkSum += digit * weight;
            number /= 10;
            weight++;
        }
        // get single digit
        while (checkSum > 9) {
            // Repeated digit sums end at the digital root. A six-digit seed gives at most 9*21 =
            // 189, which needs two passes (189, 18, 9).
            checkSum = sumDigits(checkSum);
        }

        // append check sum
        return (origNumber + Integer.toString(checkSum));
    }

    /**
     * Returns the sum of the digits of an integer.
     */
    private static int sumDigits(int number) {
        // Expects a non-negative number; zero gives 0.
        int sum = 0;

        while (number != 0) {
            sum += (number % 10);
            number /= 10;
        }

        return sum;

    }

    /**
     * Generates a component serial number.
     * <p>
     * A component serial number appends a 2 digit checksum to a random number encoded as 14 hexadecimal digits. Hence, a component serial number is a string of 16 hexadecimal
     * digits long. The checksum is based on a CRC-16-CCITT which uses the polynomial C(x) = x16 + x12 + x5 + 1 which is x(0x1,1021) in hexadecimal notation.
     *
     * @return the component serial number
     */
    public static String generateComponentSerialNumber() {
        return generateComponentSerialNumber(randomGenerator.nextInt(999999));
    }

    private static String generateComponentSerialNumber(int seed) {
        // Padding to 14 hex digits makes 7 whole bytes for decoding. Seeds below 999999 need at
        // most 5 digits, so the leading digits are zeros.
        String seedHex = Strings.padStart(HexUtil.toHexString(seed), 14, '0');

        byte[] hexBytes = HexUtil.toByteArray(seedHex);
        // The CRC covers all seven bytes. crcBytes is big-endian, so index 1 is the low byte, the
        // same byte validateComponentSerial compares.
        byte[] crc16Bytes = CRC16.calc(hexBytes, 0).crcBytes;
        byte checksumByte = crc16Bytes[1];
        // Always two lowercase hex digits, which makes the serial 16 characters long.
        String checksumHex = HexUtil.toHexString(checksumByte);

        return seedHex + checksumHex;
    }

    /**
     * Verifies if a serial number string is a valid one in hex format
     *
     * @return bool if the serial number string is in valid hex format and checksum is valid
     * @throws Exception if the string is not in valid hex format or its checksum doesn't match
     */
    public static boolean validateComponentSerial(String serialNumber) throws Exception {
        // Null is the only input that returns false; any other input either returns true or
        // throws.
        if (serialNumber == null) {
            return false;
        }
        byte[] snBytes;
        try {
            // decode the hex string and check the 8th byte against the CRC of the first seven
            snBytes = Hex.decodeHex(serialNumber.toCharArray());
            CRC16Data crc = CRC16.calc(snBytes, 0, 7);
            if (crc.low != snBytes[7]) {
                // This is thrown inside the try, so a checksum mismatch also reaches the caller
                // wrapped in the decode-failure exception below, as its cause.
                throw new Exception("bad serial number:" + serialNumber);
            }
            return true;
        } catch (Exception e) {
            throw new Exception("Failed to decode the string representation of the given serial number " + serialNumber + " to an hexadecimal value.", e);
        }
    }

    /**
     * Prints sample values and runs each component serial through validation.
     */
    public static void main(String[] args) {

        // sps:
        System.out.println("Generating 10 SPS numbers:");
        for (int i = 0; i < 10; i++) {
            System.out.println(generateSpsSerial() + "\n");
        }

        System.out.println("Generating 10 component numbers:");
        for (int i = 0; i < 10; i++) {
            String serial = generateComponentSerialNumber();
            try {
                System.out.println(serial + ", valid serial:" + validateComponentSerial(serial));
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        System.out.println("Generate 10 phone numbers");
        for (int i = 0; i < 10; i++) {
            System.out.println(generatePhoneNumber() + "\n");
        }

    }

}
