package com.app.smt.bleutil;

public class ConstantUtils {

    /**
     * Hex to binary text, four digits per hex digit, most significant first: "3F" gives
     * "00111111".
     */
    public static String hexString2binaryString(String hexString) {
        StringBuilder sb = new StringBuilder();
        for (int i = 0; i < hexString.length(); i++) {
            String bits = Integer.toBinaryString(Integer.parseInt(hexString.substring(i, i + 1), 16));
            sb.append("0000".substring(bits.length())).append(bits);
        }
        return sb.toString();
    }
}
