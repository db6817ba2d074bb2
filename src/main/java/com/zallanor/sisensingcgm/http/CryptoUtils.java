/*
 * Builds short encrypted strings around the fixed RSA public key in CommonConstant. aes()
 * RSA-encrypts a fresh random hex id. mid(), ts() and pwd() first RSA-decrypt the caller's hts
 * with that public key, then use the result, Base64-decoded, as the AES key for a random id, the
 * current timestamp or the caller's text. Each primitive catches its exceptions and returns
 * CryptoResult.success or CryptoResult.fail, and the public methods pass on getContent() without
 * checking which came back.
 */
package com.zallanor.sisensingcgm.http;

import cn.hutool.core.codec.Base64;
import cn.hutool.crypto.SecureUtil;
import cn.hutool.crypto.asymmetric.AsymmetricAlgorithm;
import cn.hutool.crypto.asymmetric.KeyType;
import cn.hutool.crypto.asymmetric.RSA;
import cn.hutool.crypto.symmetric.AES;
import cn.hutool.crypto.symmetric.SymmetricAlgorithm;

import com.zallanor.sisensingcgm.constant.CommonConstant;

import java.security.KeyPair;
import java.security.PrivateKey;
import java.security.PublicKey;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;
import java.util.UUID;

import javax.crypto.SecretKey;

/**
 * 加密工具类:
 * <p>
 * 1.RSA和AES两种加密算法
 * 2.一站式加密及解密，解密时会返回解密过程是否成功
 * <p>
 */
public class CryptoUtils {
    /**
     * randomUUID + rsa公钥加密
     */
    public static String aes(){
        // The 32-character hex id from getUUID is the plaintext, and the value returned is Base64
        // RSA ciphertext of it.
        CryptoResult result = rsaPublicKeyEncrypt(CommonConstant.PUBLIC_KEY,getUUID());
        return result.getContent();
    }

    /**
     * 生成hts + aes加密--rsa公钥解密
     * @param hts
     */
    public static String mid(String hts){
        // Public-key decryption reverses data encrypted with the matching private key; the
        // recovered text becomes the AES key below, so it must Base64-decode to 16, 24 or 32 bytes
        // or aesEncrypt fails.
        CryptoResult result = rsaPublicKeyDecrypt(CommonConstant.PUBLIC_KEY,hts);
        //使用randomUUID加密
        String aesKey = getUUID();
        // Arguments are key first, then plaintext: the decrypted hts is the key, and the random id
        // held in aesKey is what gets encrypted.
        CryptoResult aes = aesEncrypt(result.getContent(), aesKey);
        return aes.getContent();

    }


    /**
     * 时间戳 + aes加密--rsa公钥解密
     */
    public static String ts(String hts){
        CryptoResult result = rsaPublicKeyDecrypt(CommonConstant.PUBLIC_KEY,hts);
        //使用时间戳加密
        String aesKey = getTs();
        // Same shape as mid, except the plaintext is the 14-digit local time from getTs rather
        // than a random id.
        CryptoResult aes = aesEncrypt(result.getContent(), aesKey);
        return aes.getContent();
    }

    /**
     * 用户密码 + aes加密--密文
     * @param hts
     * @param content
     */
    public static String  pwd(String hts,String content){
        CryptoResult result = rsaPublicKeyDecrypt(CommonConstant.PUBLIC_KEY,hts);
        String aesKey = result.getContent();
        // Again the decrypted hts is the key, and the caller's content is the plaintext.
        CryptoResult aes = aesEncrypt(aesKey, content);
        return aes.getContent();
    }



    public static String getUUID() {
        // A random UUID's 36 characters lose their 4 hyphens, leaving 32 lowercase hex digits.
        return UUID.randomUUID().toString().replace("-", "");
    }

    private static String getTs() {
        // The pattern gives 14 digits, year through second, in the default time zone;
        // Locale.ENGLISH keeps the digits ASCII whatever the system locale.
        SimpleDateFormat format = new SimpleDateFormat("yyyyMMddHHmmss", Locale.ENGLISH);
        Date date = new Date(System.currentTimeMillis());
        return format.format(date);
    }

    /**
     * 生成AES密钥 Key=Base64 编码<br>
     *
     * @param size 密钥长度
     */
    private static String generateAesKey(int size) {
        // size is in bits, e.g. 128 gives 16 raw bytes and a 24-character Base64 string, the form
        // aesEncrypt and aesDecrypt decode back.
        SecretKey key = SecureUtil.generateKey(SymmetricAlgorithm.AES.getValue(), size);
        return Base64.encode(key.getEncoded());
    }

    /**
     * aes加密
     *
     * @param aesKeyStr,key Base64编码 <br>
     * @param content
     */
    private static CryptoResult aesEncrypt(String aesKeyStr, String content) {
        try {
            // A key that is not valid Base64, or does not decode to an AES key length, lands in
            // the catch and yields a fail result.
            AES aes = SecureUtil.aes(Base64.decode(aesKeyStr));
            return CryptoResult.success(aes.encryptBase64(content));
        } catch (Exception e) {
            return CryptoResult.fail();
        }
    }

    /**
     * aes解密
     *
     * @param aesKeyStr, base64编码
     * @param content    base64编码
     */
    private static CryptoResult aesDecrypt(String aesKeyStr, String content) {
        try {
            AES aes = SecureUtil.aes(Base64.decode(aesKeyStr));
            String decryptStr = aes.decryptStr(content);
            return CryptoResult.success(decryptStr);
        } catch (Exception e) {
            e.printStackTrace();
            return CryptoResult.fail();
        }
    }


    /**
     * 生成RSA密钥对 ,BASE64编码
     *
     * @return HashMap包含公钥和私钥
     */
    private static Map<String, String> generateRsaKeyPair(int size) {
        Map<String, String> result = new HashMap<>();
        // Both keys come back as Base64 of their getEncoded bytes under the names privateKey and
        // publicKey, the string form the RSA constructors below take.
        KeyPair keyPair = SecureUtil.generateKeyPair(AsymmetricAlgorithm.RSA.getValue(), size);
        PrivateKey privateKey = keyPair.getPrivate();
        PublicKey publicKey = keyPair.getPublic();
        String privateKeyBase64 = Base64.encode(privateKey.getEncoded());
        String publicKeyBase64 = Base64.encode(publicKey.getEncoded());
        result.put("privateKey", privateKeyBase64);
        result.put("publicKey", publicKeyBase64);

        return result;
    }

    /**
     * RSA 公钥加密
     *
     * @param publicKeyStr
     * @param content
     */
    private static CryptoResult rsaPublicKeyEncrypt(String publicKeyStr, String content) {
        try {
            // Null for the private key loads only the public half; the ciphertext can be reversed
            // only with the matching private key.
            RSA rsa = new RSA(null, publicKeyStr);
            String encryptBase64 = rsa.encryptBase64(content, KeyType.PublicKey);
            return CryptoResult.success(encryptBase64);
        } catch (Exception e) {
            e.printStackTrace();
            return CryptoResult.fail();
        }
    }

    /**
     * RSA 公钥解密
     *
     * @param publicKeyStr
     * @param content      密文
     */
    private static CryptoResult rsaPublicKeyDecrypt(String publicKeyStr, String content) {
        try {
            RSA rsa = new RSA(null, publicKeyStr);
            // The KeyType must name the loaded key; here the public key recovers data that was
            // encrypted with the private key.
            String decryptStr = rsa.decryptStr(content, KeyType.PublicKey);
            return CryptoResult.success(decryptStr);
        } catch (Exception e) {
            e.printStackTrace();
            return CryptoResult.fail();
        }
    }

    /**
     * RSA 私钥加密
     *
     * @param privateKeyStr
     * @param content
     */
    private static CryptoResult rsaPrivateKeyEncrypt(String privateKeyStr, String content) {
        try {
            RSA rsa = new RSA(privateKeyStr, null);
            String encryptBase64 = rsa.encryptBase64(content, KeyType.PrivateKey);
            return CryptoResult.success(encryptBase64);
        } catch (Exception e) {
            e.printStackTrace();
            return CryptoResult.fail();
        }
    }

    /**
     * RSA 私钥解密
     *
     * @param privateKeyStr
     * @param content       密文
     */
    private static CryptoResult rsaPrivateKeyDecrypt(String privateKeyStr, String content) {
        try {
            RSA rsa = new RSA(privateKeyStr, null);
            String decryptStr = rsa.decryptStr(content, KeyType.PrivateKey);
            return CryptoResult.success(decryptStr);
        } catch (Exception e) {
            e.printStackTrace();
            return CryptoResult.fail();
        }
    }

}
