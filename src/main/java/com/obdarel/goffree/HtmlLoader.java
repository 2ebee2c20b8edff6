/*
 * Loads an HTML page into a WebView from one of two sources picked at construction: a raw resource
 * id or an asset path, recorded by the fromResource flag. load() reads the whole source file and
 * decrypts it with DES in CBC mode using the fixed key and IV. On tablets it then rewrites
 * "/lorez/" image paths to "/hirez/" before handing the text to the WebView. loadOld() instead
 * reads a raw resource as plain text, line by line, using resourceId alone. Failures in either
 * method are printed and nothing new is loaded into the WebView.
 */
package com.obdarel.goffree;

import android.content.Context;
import android.content.res.AssetFileDescriptor;
import android.content.res.AssetManager;
import android.webkit.WebView;

import java.io.BufferedInputStream;
import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.security.InvalidAlgorithmParameterException;
import java.security.InvalidKeyException;
import java.security.NoSuchAlgorithmException;

import javax.crypto.BadPaddingException;
import javax.crypto.Cipher;
import javax.crypto.IllegalBlockSizeException;
import javax.crypto.NoSuchPaddingException;
import javax.crypto.SecretKey;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

public class HtmlLoader {
    private WebView webView;
    private int resourceId;
    private Context context;
    private String filePath;
    /**
     * True when the first constructor was used; load() then reads resourceId, otherwise it opens
     * filePath as an asset.
     */
    private boolean fromResource = false;

    public HtmlLoader(WebView webView, int resourceId, Context context) {
        this.webView = webView;
        this.resourceId = resourceId;
        this.context = context;
        fromResource = true;
    }

    public HtmlLoader(WebView webView, String filePath, Context context) {
        this.webView = webView;
        this.filePath = filePath;
        this.context = context;
        fromResource = false;
    }

    /**
     * Reads only resourceId, with no decryption and no tablet path rewriting.
     */
    public void loadOld() {
        InputStream inputStream = context.getResources().openRawResource(resourceId);

        BufferedReader bufferedReader = null;
        try {
            bufferedReader = new BufferedReader(new InputStreamReader(inputStream));
            StringBuilder rawHtml = new StringBuilder();
            String line;

            // readLine drops line terminators, so each line gets its newline back.
            while ((line = bufferedReader.readLine()) != null) {
                rawHtml.append(line).append('\n');
            }

            webView.loadDataWithBaseURL("", rawHtml.toString(), "text/html", "UTF-8", "");

        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            try {
                bufferedReader.close();
            } catch (IOException ioe) {
                ioe.printStackTrace();
            }
        }
    }

    public void load() {
        SecretKey key;
        byte[] rgbKey = new byte[]{0x00, 0x00, 0x00, 0x00, 0x00, 0x00, 0x00, 0x00};
        byte[] rgbIV = new byte[]{0x0a, 0x01, 0x02, 0x03, 0x04, 0x0B, 0x0C, 0x0D};
        String Algorithm = "DES";
        String cipherTransformation = "DES/CBC/PKCS5Padding";
        AssetFileDescriptor descriptor = null;
        InputStream inputStream = null;

        try {
            key = new SecretKeySpec(rgbKey, Algorithm);

            // With PKCS5 padding the ciphertext is a whole number of 8-byte blocks and decrypts to
            // 1 to 8 bytes fewer, so a 24-byte file yields 16 to 23 bytes of HTML.
            Cipher cipher = Cipher.getInstance(cipherTransformation);

            IvParameterSpec iv = new IvParameterSpec(rgbIV);

            // The cipher is set up before any file is opened, so an algorithm, key or IV error
            // returns with nothing to close.
            cipher.init(Cipher.DECRYPT_MODE, key, iv);

            if( fromResource ) {
                descriptor = context.getResources().openRawResourceFd(resourceId);
            } else {
                AssetManager am = context.getAssets();
                descriptor = am.openFd(filePath);
            }

            // Read from the resource set the device selects; it decides below whether image paths
            // are swapped.
            boolean isTablet = context.getResources().getBoolean(R.bool.isTablet);

            // The buffer takes the file's full length because doFinal needs the whole ciphertext
            // in one call; a length that is not a multiple of 8 ends in IllegalBlockSizeException.
            int sizeInteger = (int) descriptor.getLength();

            inputStream = descriptor.createInputStream();

            BufferedInputStream bis = new BufferedInputStream(inputStream);

            byte[] bytes = new byte[sizeInteger];
            bis.read(bytes, 0, sizeInteger);

            byte[] decrypted = cipher.doFinal(bytes);

            // Bytes become text with the platform's default charset; on tablets a path such as
            // img/lorez/a.png then becomes img/hirez/a.png, with every occurrence replaced.
            String s = new String(decrypted);

            // for tablets, use the hi resolution images
            if( isTablet && s.contains("/lorez/") )
                s = s.replace("/lorez/", "/hirez/");

            webView.loadDataWithBaseURL("", s, "text/html", "UTF-8", "");

        } catch (NoSuchAlgorithmException e) {
            e.printStackTrace();
        } catch (NoSuchPaddingException e) {
            e.printStackTrace();
        } catch (InvalidKeyException e) {
            e.printStackTrace();
        } catch (InvalidAlgorithmParameterException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        } catch (IllegalBlockSizeException e) {
            e.printStackTrace();
        } catch (BadPaddingException e) {
            e.printStackTrace();
        } finally {
            // Closed on every path, the failed ones too.
            try {
                // Either may still be null when an exception came before it was opened.
                if (inputStream != null) {
                    inputStream.close();
                }
                if (descriptor != null) {
                    descriptor.close();
                }
            } catch (IOException ioe) {
                ioe.printStackTrace();
            }
        }
    }

}
