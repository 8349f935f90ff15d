/*
 * Exercises FileUtils on files in a JUnit temporary directory: path building, creating and
 * deleting, copying without overwrite, size and resource lookup, and NIO splitting, cutting and
 * offset writes. Most tests start from the 250-byte file made by source(), whose byte at each
 * offset equals the offset, so any slice can be checked against Arrays.copyOfRange.
 */
package com.fy.wetoband.utils;

import static org.junit.jupiter.api.Assertions.*;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.nio.file.Files;
import java.util.Arrays;
import java.util.List;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

class FileUtilsTest {
    @TempDir
    File dir;

    private File source() throws IOException {
        byte[] data = new byte[250];
        for (int i = 0; i < data.length; i++) {
            // Each byte equals its index from 0 to 249, and the cast wraps values above 127.
            data[i] = (byte) i;
        }
        return Files.write(new File(dir, "src").toPath(), data).toFile();
    }

    private static byte[] read(File file) throws IOException {
        return Files.readAllBytes(file.toPath());
    }

    @Test
    void buildsPathsAndFiles() throws IOException {
        // Parts are joined with the platform separator, and non-strings like 1 are converted; the
        // absolute form adds a leading separator.
        assertEquals("a" + File.separator + "1", FileUtils.newRelativeFile("a", 1).getPath());
        assertEquals(File.separator + "a" + File.separator + "1", FileUtils.newAbsoluteFile("a", 1).getPath());
        assertEquals("a", FileUtils.createRelativeStringPath("a"));
        // Called with no parts, it returns null.
        assertNull(FileUtils.newRelativeFile());

        File file = new File(dir, "x/y/z.txt");
        // The missing parent folders x/y are created, and a second call on the existing file
        // returns false.
        assertTrue(FileUtils.createFileOnDisk(file));
        assertTrue(file.isFile());
        assertFalse(FileUtils.createFileOnDisk(file));

        // deleteSubDir empties x but keeps it, while deleteDir below removes x itself.
        FileUtils.deleteSubDir(new File(dir, "x").getPath());
        assertTrue(new File(dir, "x").isDirectory());
        assertEquals(0, new File(dir, "x").list().length);
        assertTrue(FileUtils.createFileOnDisk(file));
        FileUtils.deleteDir(new File(dir, "x").getPath());
        assertFalse(new File(dir, "x").exists());
    }

    @Test
    void copiesWithoutOverwriteAndMeasures() throws IOException {
        File src = source();
        File old = Files.write(new File(dir, "old").toPath(), "old".getBytes()).toFile();
        // An existing target is left as is, so old keeps its content.
        FileUtils.copyFile(src.getPath(), old.getPath());
        assertEquals("old", new String(read(old)));
        File copy = new File(dir, "copy");
        FileUtils.copyFile(src.getPath(), copy.getPath());
        assertArrayEquals(read(src), read(copy));

        assertEquals(Long.valueOf(250), FileUtils.getFileSize(copy.getPath()));
        // A missing path and a directory both raise IOException.
        assertThrows(IOException.class, () -> FileUtils.getFileSize(new File(dir, "none").getPath()));
        assertThrows(IOException.class, () -> FileUtils.getFileSize(dir.getPath()));

        assertTrue(FileUtils.getResourcePath("com/fy/wetoband/utils/FileUtils.class").endsWith("FileUtils.class"));
        // An unknown classpath resource gives null.
        assertNull(FileUtils.getResourcePath("no/such/resource"));
    }

    @Test
    void splitsByCountAndReadsByteChunks() throws IOException {
        File src = source();
        byte[] all = read(src);
        // Splitting 250 bytes into 3 gives 83-byte pieces at 0 and 83, and the last piece takes
        // the rest, 166 to 250, or 84 bytes.
        List<File> chunks = FileUtils.nioSplitFile(src, new File(dir, "part").getPath(), 3);
        assertEquals(3, chunks.size());
        assertArrayEquals(Arrays.copyOfRange(all, 0, 83), read(chunks.get(0)));
        assertArrayEquals(Arrays.copyOfRange(all, 166, 250), read(chunks.get(2)));

        // Reads 2 consecutive 5-byte blocks from offset 10: bytes 10 to 14 and 15 to 19.
        List<byte[]> stepped = FileUtils.nioSplitFile(src.getPath(), 10L, 5, 2);
        assertArrayEquals(Arrays.copyOfRange(all, 10, 15), stepped.get(0));
        assertArrayEquals(Arrays.copyOfRange(all, 15, 20), stepped.get(1));
        // Only 5 bytes remain after 245, so the 10-byte block is zero-padded.
        List<byte[]> tail = FileUtils.nioSplitFile(src.getPath(), 245L, 10, 1);
        assertArrayEquals(Arrays.copyOf(Arrays.copyOfRange(all, 245, 250), 10), tail.get(0));
        // Offsets and lengths are paired by index and need not be ascending.
        List<byte[]> ranges = FileUtils.nioSplitFile(src.getPath(), Arrays.asList(200L, 3L), Arrays.asList(4, 2));
        assertArrayEquals(Arrays.copyOfRange(all, 200, 204), ranges.get(0));
        assertArrayEquals(Arrays.copyOfRange(all, 3, 5), ranges.get(1));
        List<byte[]> pastEnd = FileUtils.nioSplitFile(src.getPath(), Arrays.asList(247L), Arrays.asList(6));
        assertArrayEquals(Arrays.copyOf(Arrays.copyOfRange(all, 247, 250), 6), pastEnd.get(0));
        // Lists of unequal size return null.
        assertNull(FileUtils.nioSplitFile(src.getPath(), Arrays.asList(0L), Arrays.asList(1, 2)));

        File joined = new File(dir, "joined");
        FileUtils.nioWriteFile(joined, "abc".getBytes(), 0L);
        FileUtils.nioWriteFile(joined, "def".getBytes(), 3L);
        assertEquals("abcdef", new String(read(joined)));
        File reversed = new File(dir, "reversed");
        // Writing the later offset first still yields abcdef, so chunks may arrive in any order.
        FileUtils.nioWriteFile(reversed, "def".getBytes(), 3L);
        FileUtils.nioWriteFile(reversed, "abc".getBytes(), 0L);
        assertEquals("abcdef", new String(read(reversed)));
    }

    @Test
    void splitsBySizeKeepingTheTail() throws IOException {
        File src = source();
        // With a 100-byte limit, 250 bytes give 100, 100 and 50, and concatenating them restores
        // the source.
        List<File> chunks = FileUtils.nioSplitFile(src, new File(dir, "part").getPath(), 100L);
        assertEquals(3, chunks.size());
        assertEquals(50, chunks.get(2).length());
        ByteArrayOutputStream joined = new ByteArrayOutputStream();
        for (File chunk : chunks) {
            joined.write(read(chunk));
        }
        assertArrayEquals(read(src), joined.toByteArray());
    }

    @Test
    void cutsFromStartUpToEndOffset() throws IOException {
        File src = source();
        // Start is inclusive and end exclusive, so 100 to 150 gives 50 bytes.
        File cut = FileUtils.nioCutFile(src, new File(dir, "cut").getPath(), 100L, 150L);
        assertArrayEquals(Arrays.copyOfRange(read(src), 100, 150), read(cut));
    }

    @Test
    void rejoinsChunkFilesAtTheirOffsets() throws IOException {
        File src = source();
        List<File> chunks = FileUtils.nioSplitFile(src, new File(dir, "part").getPath(), 3);
        File joined = new File(dir, "joined");
        long offset = 0;
        for (File chunk : chunks) {
            FileUtils.nioWriteFile(joined, chunk, offset);
            // Each chunk's offset is the sum of the earlier lengths: 0, 83, 166.
            offset += chunk.length();
        }
        assertArrayEquals(read(src), read(joined));

        File reversed = new File(dir, "reversed");
        FileUtils.nioWriteFile(reversed, chunks.get(2), 166L);
        FileUtils.nioWriteFile(reversed, chunks.get(1), 83L);
        FileUtils.nioWriteFile(reversed, chunks.get(0), 0L);
        assertArrayEquals(read(src), read(reversed));
    }
}
