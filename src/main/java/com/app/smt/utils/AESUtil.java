package com.app.smt.utils;

import java.util.Arrays;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

/**
 * The crypto of the Bluetooth link to the car's device.
 */
public class AESUtil {

    /**
     * AES-ECB with the given key (16, 24 or 32 bytes). The data is zero-filled to a whole number
     * of 16-byte blocks, as StickyGridAdapter.decryptECB expects on the way back.
     */
    public static byte[] encrypt(byte[] data, byte[] key) throws Exception {
        int length = (data.length + 15) / 16 * 16;
        byte[] block = Arrays.copyOf(data, length);
        Cipher cipher = Cipher.getInstance("AES/ECB/NoPadding");
        cipher.init(Cipher.ENCRYPT_MODE, new SecretKeySpec(key, "AES"));
        return cipher.doFinal(block);
    }

    /**
     * The frame that logs in to the car's Bluetooth device with the user's Bluetooth id as the
     * password: "$PWD," then the id. It is sent until the device confirms.
     */
    public static String passwordAuthenticationInstruction(String userBleId) {
        return "$PWD," + userBleId;
    }
}
