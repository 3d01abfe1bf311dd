/*
 * Launches the mod in a separate JVM for each case and checks the printed x velocity. The cases
 * cover the default config file, configured and invalid values, the max_momentum attribute and
 * airborne moves.
 */
package org.hp.momentum_limit;

import static org.junit.jupiter.api.Assertions.assertTrue;

import java.nio.file.Files;
import java.nio.file.Path;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

class MomentumLimitTest {
    @TempDir
    Path dir;

    /**
     * Writes the config unless it is null, runs Launcher with this class path in the temp dir, and
     * checks the merged output. The args are vx vz inputX inputZ, then an attribute value or
     * "air".
     */
    private String move(String config, String args, String expectedX) throws Exception {
        Path file = dir.resolve("config/momentum_limit-common.toml");
        if (config != null) {
            Files.createDirectories(file.getParent());
            Files.writeString(file, config);
        }
        String command = "java -cp " + System.getProperty("java.class.path") + " launch.Launcher " + args;
        Process process = new ProcessBuilder(command.split(" ")).directory(dir.toFile()).redirectErrorStream(true).start();
        String output = new String(process.getInputStream().readAllBytes());
        // The trailing comma stops an expected 1.0 from matching 1.05.
        assertTrue(output.contains("x = " + expectedX + ","), output);
        return output;
    }

    @Test
    void loadsWritesDefaultConfigAndCapsInput() throws Exception {
        move(null, "0 0 2 0", "1.0");
        assertTrue(Files.readString(dir.resolve("config/momentum_limit-common.toml")).contains("maxMomentum = 1.0"));
    }

    @Test
    void configValuesAreUsedAndABadOneRestoresAllDefaults() throws Exception {
        move("maxMomentum = 0.5", "0 0 2 0", "0.5");
        move("enabled = false", "0 0 2 0", "2.0");
        assertTrue(move("enabled = false\nmaxMomentum = abc", "0 0 2 0", "1.0").contains("ERROR"));
    }

    @Test
    void attributeOverridesDisabledConfig() throws Exception {
        move("enabled = false", "0 0 2 0 1.5", "1.5");
    }

    @Test
    void capKeepsSpeedAboveLimitAndSkipsAirborne() throws Exception {
        // The x velocity is already 1.5, and an input of 1 would make it 2.5, so the test expects
        // it to stay at 1.5 rather than drop to 1.0.
        move(null, "1.5 0 1 0", "1.5");
        move(null, "0 0 2 0 air", "2.0");
    }
}
