/*
 * Tests two helpers: a serial executor that runs tasks one at a time, in submission order, on a
 * multi-thread pool, and a digest source that feeds chosen byte regions of a ByteBuffer into
 * several MessageDigests. The first test records order and counts overlapping runs across 20
 * sleeping tasks, one of which throws. The second compares the digests with digests of the
 * expected bytes and checks the buffer's position afterwards.
 */
package com.calmevan.hidefile.fragments;

import static org.junit.Assert.*;

import java.nio.ByteBuffer;
import java.security.MessageDigest;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicInteger;
import org.junit.Test;
import unnamed.ByteBufferDigestSource;
import unnamed.SerialExecutor;

public class UtilFragmentsTest {
    @Test
    public void serialExecutorRunsInOrderOneAtATime() throws Exception {
        // Four threads would let tasks overlap unless the serial executor runs them one after
        // another.
        ExecutorService pool = Executors.newFixedThreadPool(4);
        SerialExecutor serial = new SerialExecutor(pool);
        List<Integer> order = Collections.synchronizedList(new ArrayList<>());
        List<Integer> expected = new ArrayList<>();
        AtomicInteger running = new AtomicInteger(), overlaps = new AtomicInteger();
        CountDownLatch done = new CountDownLatch(20);
        for (int i = 0; i < 20; i++) {
            int n = i;
            expected.add(n);
            serial.execute(() -> {
                // More than one task running at entry counts as an overlap.
                if (running.incrementAndGet() > 1) {
                    overlaps.incrementAndGet();
                }
                try {
                    Thread.sleep(2);
                } catch (InterruptedException ignored) {
                }
                order.add(n);
                running.decrementAndGet();
                // Counted before the throw, so the latch can still reach zero, and the later tasks
                // finishing shows a failing task does not stop the queue.
                done.countDown();
                if (n == 5) {
                    throw new IllegalStateException("task 5 fails");
                }
            });
        }
        // await returns false if the tasks have not finished within ten seconds.
        assertTrue(done.await(10, TimeUnit.SECONDS));
        pool.shutdown();
        assertEquals(0, overlaps.get());
        assertEquals(expected, order);
    }

    @Test
    public void digestSourceFeedsTheAskedRegion() throws Exception {
        byte[] data = new byte[32];
        for (int i = 0; i < data.length; i++) {
            data[i] = (byte) i;
        }
        ByteBuffer buffer = ByteBuffer.wrap(data);
        buffer.position(4);
        ByteBufferDigestSource source = new ByteBufferDigestSource(buffer);
        // The size is the bytes remaining after position 4: 32 - 4 = 28.
        assertEquals(28, source.size());
        MessageDigest[] digests = {MessageDigest.getInstance("SHA-256"), MessageDigest.getInstance("MD5")};
        // Offsets count from the position at construction; the second region lies past the first.
        source.updateDigests(digests, 2, 3);
        source.updateDigests(digests, 20, 5);
        // Offset 2, length 3 from position 4 covers bytes 6 to 8; offset 20, length 5 covers 24 to
        // 28.
        byte[] expected = {6, 7, 8, 24, 25, 26, 27, 28};
        for (MessageDigest digest : digests) {
            // A fresh digest over the expected bytes must match the digest that was fed the
            // regions.
            MessageDigest fresh = MessageDigest.getInstance(digest.getAlgorithm());
            assertArrayEquals(fresh.digest(expected), digest.digest());
        }
        // Feeding the regions does not move the caller's buffer position.
        assertEquals(4, buffer.position());
    }
}
