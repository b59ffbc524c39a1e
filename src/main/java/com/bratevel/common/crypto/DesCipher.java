/*
 * Decrypts text with DES under a key fixed in the code. DecodeUtil turns the string into bytes,
 * the cipher decrypts them, and the result becomes a String in the default charset. Null input and
 * any failure both yield null.
 */
package com.bratevel.common.crypto;

import com.bratevel.common.codec.DecodeUtil;

import java.security.SecureRandom;

import javax.crypto.Cipher;
import javax.crypto.SecretKey;
import javax.crypto.SecretKeyFactory;
import javax.crypto.spec.DESKeySpec;

/**
 * DES解密工具.
 */
public final class DesCipher {

    /**
     * 使用默认密钥解密字符串信息.
     *
     * @param src 需要解密的字符串
     * @return 解密后的内容
     */
    public static String decrypt(String src) {
        String result = null;
        if (src != null) {
            result = decryptWithKey(src, "YOUR_DES_KEY");
        }
        return result;
    }

    private static String decryptWithKey(String src, String key) {
        String retval = null;
        try {
            byte[] b = DecodeUtil.decode(src);
            SecureRandom random = new SecureRandom();
            // DESKeySpec takes the first 8 bytes of the key and throws when there are fewer.
            DESKeySpec desKeySpec = new DESKeySpec(key.getBytes());
            SecretKeyFactory keyFactory = SecretKeyFactory.getInstance("DES");
            SecretKey securekey = keyFactory.generateSecret(desKeySpec);
            // Naming only the algorithm leaves mode and padding to the provider's defaults, which
            // the encrypting side must match.
            Cipher cipher = Cipher.getInstance("DES");
            cipher.init(Cipher.DECRYPT_MODE, securekey, random);

            byte[] rawByte1 = cipher.doFinal(b);
            retval = new String(rawByte1);
        } catch (Exception e1) {
            e1.printStackTrace();
        }
        return retval;
    }

}
