/*
 * Captures standard output while the stub Bukkit.main creates, enables and disables the plug-in
 * named in plugin.yml. It checks that both console lines start with the prefix set through
 * setFile(String). The finally block restores System.out and the static PREIX, so later tests see
 * the original console and prefix.
 */
package de.obmeria.filemanager;

import static org.junit.Assert.assertEquals;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.nio.charset.StandardCharsets;

import org.bukkit.Bukkit;
import org.junit.Test;

public class MainTest {

    @Test
    public void enableAndDisablePrintTheCurrentPrefix() throws Exception {
        PrintStream console = System.out;
        String prefix = FileManager.PREIX;
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        // Only the static prefix matters here; the manager itself is never used again.
        new FileManager("main.yml").setFile("Box. ");
        try {
            System.setOut(new PrintStream(out, true, StandardCharsets.UTF_8));
            Bukkit.main(new String[0]);
        } finally {
            System.setOut(console);
            FileManager.PREIX = prefix;
        }
        assertEquals("Box. §aThe API has been enabled!\nBox. §4The API has been disabled!\n", out.toString(StandardCharsets.UTF_8));
    }
}
