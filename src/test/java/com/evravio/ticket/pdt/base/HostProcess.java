package com.evravio.ticket.pdt.base;

import org.junit.rules.ExternalResource;

import java.io.IOException;
import java.io.RandomAccessFile;
import java.nio.file.Files;
import java.nio.file.Paths;

/**
 * The host's part of starting an app process: Android's zygote names the process after the app's
 * package by rewriting its argument area, which /proc/self/cmdline shows. Here the JVM's argument
 * area is rewritten the same way through /proc/self/mem, the rest zeroed.
 */
public final class HostProcess {

    private static final String PACKAGE = "com.evravio.ticket.pdt";

    /** A class rule that names the process after the app's package for a test class, then restores it. */
    public static ExternalResource namedAfterPackage() {
        return new ExternalResource() {
            private byte[] cmdline;

            @Override
            protected void before() throws IOException {
                cmdline = rename(PACKAGE);
            }

            @Override
            protected void after() {
                try {
                    write(cmdline);
                } catch (IOException e) {
                    throw new IllegalStateException(e);
                }
            }
        };
    }

    /** Writes name over the argument area and returns what was there before. */
    public static byte[] rename(String name) throws IOException {
        byte[] bytes = name.getBytes();
        byte[] area = new byte[(int) (argEnd() - argStart())];
        System.arraycopy(bytes, 0, area, 0, Math.min(bytes.length, area.length - 1));
        return write(area);
    }

    public static byte[] write(byte[] area) throws IOException {
        byte[] old = new byte[area.length];
        try (RandomAccessFile mem = new RandomAccessFile("/proc/self/mem", "rw")) {
            mem.seek(argStart());
            mem.readFully(old);
            mem.seek(argStart());
            mem.write(area);
        }
        return old;
    }

    private static long argStart() throws IOException {
        return statField(48);
    }

    private static long argEnd() throws IOException {
        return statField(49);
    }

    private static long statField(int field) throws IOException {
        String stat = new String(Files.readAllBytes(Paths.get("/proc/self/stat")));
        return Long.parseLong(stat.substring(stat.lastIndexOf(')') + 2).split(" ")[field - 3]);
    }
}
