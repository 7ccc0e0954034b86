/*
 * Tests FileManager against real files under plugins/test. Each test writes a YAML fixture, or
 * none, then checks the values read back or the exact text that saveConfig(true) leaves on disk.
 * Together the tests expect editable defaults to reach the file only after
 * CopyDefaultsToConfig(true), and fixed values to beat both the file and the defaults. They also
 * expect text messages to swap & and §, typed getters to give 0, false or null for missing keys,
 * save and reload to act only when passed true, and setFile(File) to redirect both.
 */
package de.obmeria.filemanager;

import static org.junit.Assert.*;

import java.io.File;
import java.io.IOException;
import java.nio.file.Files;

import org.junit.Test;

public class FileManagerTest {

    /**
     * Builds plugins/test/name but hands FileManager "test/" + name, so the tests rely on
     * FileManager resolving paths under plugins/. Any leftover file is deleted first, so a null
     * yaml always means the file is missing.
     */
    private static FileManager open(String name, String yaml) throws IOException {
        File file = new File("plugins/test/" + name);
        // Files.writeString fails when the parent folder is absent, so the folder is made before
        // writing.
        new File("plugins/test").mkdirs();
        Files.deleteIfExists(file.toPath());
        if (yaml != null)
            Files.writeString(file.toPath(), yaml);
        return new FileManager("test/" + name);
    }

    private static String read(FileManager manager) throws IOException {
        return Files.readString(manager.getFile().toPath());
    }

    @Test
    public void opensMissingAndExistingFiles() throws IOException {
        FileManager missing = open("missing.yml", null);
        assertEquals(new File("plugins/test/missing.yml"), missing.getFile());
        assertNull(missing.getConfiguration().get("a"));
        assertEquals(5, open("existing.yml", "a:\n  b: 5\n").getInt("a.b"));
    }

    @Test
    public void editableDefaultsReachTheFileOnlyWithCopyingOnAndKeepEdits() throws IOException {
        // The file goes first because File.delete removes a folder only when it is empty; this way
        // the later save has to create the deep folder itself.
        new File("plugins/test/deep/defaults.yml").delete();
        new File("plugins/test/deep").delete();
        FileManager manager = open("deep/defaults.yml", null);
        manager.addEditableTextMessage("msg.hi", "§aHi");
        manager.addEditableStuff("n", 3);
        assertEquals("§aHi", manager.getTextMessage("msg.hi"));
        manager.saveConfig(true);
        // Without copying, the editable defaults stay out of the file and an empty map is dumped
        // as "{}".
        assertEquals("{}\n", read(manager));
        manager.CopyDefaultsToConfig(true);
        manager.saveConfig(true);
        // When the file is written, § is turned back into &, which YAML then quotes.
        assertEquals("msg:\n  hi: '&aHi'\nn: 3\n", read(manager));

        FileManager edited = open("edited.yml", "msg:\n  hi: Edited\n");
        edited.addEditableTextMessage("msg.hi", "Hi");
        edited.addEditableTextMessage("msg.bye", "Bye");
        edited.CopyDefaultsToConfig(true);
        edited.saveConfig(true);
        // The value already in the file wins over its default, and only the missing key bye is
        // added.
        assertEquals("msg:\n  hi: Edited\n  bye: Bye\n", read(edited));
    }

    @Test
    public void fixedValuesOverrideFileAndDefault() throws IOException {
        FileManager manager = open("fixed.yml", "a: 1\nm: old\n");
        manager.addEditableStuff("a", 2);
        // Fixed value 3 beats both the file's 1 and the editable default 2, and addTextMessage
        // replaces the file's "old".
        manager.setFixStuff("a", 3);
        manager.addTextMessage("m", "§bNew");
        assertEquals(3, manager.getInt("a"));
        manager.saveConfig(true);
        assertEquals("a: 3\nm: '&bNew'\n", read(manager));
    }

    @Test
    public void textMessagesTurnEveryAmpersandIntoSection() throws IOException {
        FileManager manager = open("text.yml", "m: '&aHi & you'\n");
        // Every & becomes §, including the lone one that starts no colour code.
        assertEquals("§aHi § you", manager.getTextMessage("m"));
        assertNull(manager.getTextMessage("x"));
    }

    @Test
    public void typedReadsGiveTheValueOrNothing() throws IOException {
        FileManager manager = open("typed.yml", "b: true\ni: 7\nd: 1.5\ns: text\n");
        assertTrue(manager.getBoolean("b"));
        assertEquals(7, manager.getInt("i"));
        assertEquals(1.5f, manager.getFloat("d"), 0);
        assertEquals(1.5, manager.getBouble("d"), 0);
        assertEquals("text", manager.getString("s"));
        assertEquals(7, manager.getObject("i"));
        assertFalse(manager.getBoolean("x"));
        assertEquals(0, manager.getInt("x"));
        // A path that goes through a string value gives 0.0 instead of failing.
        assertEquals(0.0, manager.getBouble("s.x"), 0);
        assertNull(manager.getString("x"));
        assertNull(manager.getObject("x"));
    }

    @Test
    public void saveAndReloadOnlyWhenTrue() throws IOException {
        FileManager manager = open("reload.yml", null);
        manager.addEditableStuff("d", 1);
        manager.setFixStuff("a", 1);
        manager.saveConfig(false);
        // saveConfig(false) must not create the file at all.
        assertFalse(manager.getFile().exists());
        manager.saveConfig(true);
        manager.setFixStuff("a", 2);
        manager.reloadConfig(false);
        // reloadConfig(false) keeps the in-memory 2 rather than rereading the saved 1.
        assertEquals(2, manager.getInt("a"));
        manager.reloadConfig(true);
        assertEquals(1, manager.getInt("a"));
        // Copying was off, so d was never written, and the reload is expected to drop it.
        assertNull(manager.getObject("d"));
    }

    @Test
    public void setFileRetargetsSaveAndReload() throws IOException {
        FileManager manager = open("first.yml", null);
        File other = new File("plugins/test/other.yml");
        manager.setFile(other);
        manager.setFixStuff("b", 2);
        manager.saveConfig(true);
        assertEquals("b: 2\n", Files.readString(other.toPath()));
        // getFilePath still reports the path given at construction, not the file set later.
        assertEquals("test/first.yml", manager.getFilePath());
        Files.writeString(other.toPath(), "c: 3\n");
        manager.reloadConfig(true);
        assertEquals(3, manager.getInt("c"));
    }
}
