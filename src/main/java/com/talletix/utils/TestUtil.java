/*
 * Reads classpath resources for tests, either as a raw stream or as one whole string, through a
 * single lazily created shared instance.
 */
package com.talletix.utils;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.net.URL;

public class TestUtil {

    private static TestUtil mInstance;

    private TestUtil() {}

    public static TestUtil getInstance() {
        if (mInstance == null) {
            mInstance = new TestUtil();
        }

        return mInstance;
    }

    public InputStream openStream(String file) throws IOException {
        // getResource returns null for a missing file, so the next call then throws
        // NullPointerException rather than IOException.
        URL url = getClass().getClassLoader().getResource(file);
        return url.openStream();
    }

    public String readFile(String file) throws IOException {
        URL url = getClass().getClassLoader().getResource(file);
        return readFromURL(url);
    }

    public String readFromURL(URL url) throws IOException {
        String tmp = "";
        BufferedReader reader = new BufferedReader(new InputStreamReader(url.openStream()));
        String line = null;

        // Lines are joined without separators, so a file holding "a" and "b" on two lines reads
        // back as "ab".
        while ((line = reader.readLine()) != null) {
            tmp += line;
        }

        reader.close();

        return tmp;
    }

}
