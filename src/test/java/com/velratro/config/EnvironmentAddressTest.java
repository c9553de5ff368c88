/*
 * Checks how EnvironmentAddress picks its settings: a server range that covers this machine wins,
 * and a named environment is used when no range matches or matching fails. Each case that needs
 * other bundles loads the class afresh so its settings are computed again from those folders.
 */
package com.velratro.config;

import static org.junit.Assert.assertEquals;

import java.io.File;
import java.net.URL;
import java.net.URLClassLoader;
import java.util.Set;

import org.apache.logging.log4j.LogManager;
import org.junit.Test;

public class EnvironmentAddressTest {

    // src/test/resources holds the bundles of this JVM; each other case gets a class loader of its own
    private static Object getConfig(String key, String... folders) throws Exception {
        // The two extra slots hold the code location of EnvironmentAddress and of log4j; the
        // folders come first and are searched in the order given, so "malformed" is found before
        // "fallback".
        URL[] urls = new URL[folders.length + 2];
        for (int i = 0; i < folders.length; i++) {
            urls[i] = new File("src/test/" + folders[i]).toURI().toURL();
        }
        urls[folders.length] = EnvironmentAddress.class.getProtectionDomain().getCodeSource().getLocation();
        urls[folders.length + 1] = LogManager.class.getProtectionDomain().getCodeSource().getLocation();
        // With the platform loader as parent, the test's own copy of the class is never reused, so
        // its static state is built anew from the listed locations.
        ClassLoader loader = new URLClassLoader(urls, ClassLoader.getPlatformClassLoader());
        // Reflection is needed because the class from this loader is a different type from the one
        // compiled into the test.
        return loader.loadClass(EnvironmentAddress.class.getName()).getMethod("getConfig", String.class).invoke(null, key);
    }

    @Test
    public void environmentWhoseRangeHoldsThisServerIsChosen() {
        assertEquals("all", EnvironmentAddress.getConfig("environment"));
        assertEquals("matched", EnvironmentAddress.getConfig(EnvironmentAddress.VELRATRO_REDIS));
    }

    @Test
    public void namedEnvironmentIsChosenWhenNoRangeMatches() throws Exception {
        assertEquals("fallback", getConfig(EnvironmentAddress.VELRATRO_REDIS, "fallback"));
    }

    @Test
    public void namedEnvironmentIsChosenWhenMatchingFails() throws Exception {
        assertEquals("fallback", getConfig(EnvironmentAddress.VELRATRO_REDIS, "malformed", "fallback"));
    }

    @Test
    public void serverListSkipsEmptyPiecesAndKeepsEmptyValues() {
        // The first range covers every IPv4 address, so "all" is expected on any machine.
        assertEquals(Set.of("0.0.0.0-255.255.255.255", "0.0.0.1-0.0.0.1"), ServerAddressing.ADDRESS.get("all"));
        assertEquals(Set.of(), ServerAddressing.ADDRESS.get("empty"));
    }
}
