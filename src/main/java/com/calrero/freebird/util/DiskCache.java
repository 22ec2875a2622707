/*
 * Stores byte arrays and serialized objects as files in a directory, handing per-key file lookup
 * to a FileLruCache built with a size limit and a count limit. Instances are shared: getInstance
 * and getNamedInstance pick a directory under the app cache dir and pass it to getInstanceForFile,
 * which keeps one DiskCache per absolute path and process id in a static map. Objects are turned
 * into bytes and then go through writeBytes and readBytes. CacheUtils wraps an optional expiry
 * around the stored bytes and strips it off again. Failures are printed and swallowed, so a read
 * that fails returns null and a write that fails has no result at all.
 */
package com.calrero.freebird.util;

import android.content.Context;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.RandomAccessFile;
import java.io.Serializable;
import java.util.HashMap;
import java.util.Map;

/**
 * tools to cache data
 */

public class DiskCache {
    /**
     * 该map用于存储DiskCache实例：
     * 取到的每一个DiskCache实例均有所属的key，调用相同key的DiskCache实例将会使用同一个DiskCache实例；
     */
    private static Map<String, DiskCache> instances = new HashMap<String, DiskCache>();

    public static DiskCache getInstance(Context context) {
        return DiskCache.getNamedInstance(context, "ACache");
    }

    public static DiskCache getNamedInstance(Context context, String name) {
        File file = new File(context.getCacheDir(), name);
        // Passes 50 * 1000 * 1000 = 50,000,000 as the size limit and Integer.MAX_VALUE as the
        // count limit.
        return DiskCache.getInstanceForFile(file, (long) (50 * 1000 * 1000), Integer.MAX_VALUE);
    }

    /**
     * important：use to get name spaced instances(multi-process)
     */
    public static DiskCache getInstanceForFile(File file, long size, int count) {
        // The key is the absolute path followed by "_" and the process id; for example, pid 1234
        // turns directory /x/ACache into "/x/ACache_1234". The lookup and the put build the same
        // string, so any later call with the same directory in the same process returns this same
        // instance, and any size or count passed in that later call is ignored.
        DiskCache manager = instances.get(file.getAbsoluteFile() + processKey());
        if (manager == null) {
            manager = new DiskCache(file, size, count);
            instances.put(file.getAbsolutePath() + processKey(), manager);
        }
        return manager;
    }

    private static String processKey() {
        return "_" + android.os.Process.myPid();
    }

    private FileLruCache store;

    private DiskCache(File file, long size, int count) {
        // Creates the directory when it is missing, and throws a RuntimeException if it cannot be
        // made, so the store is never built on a missing directory.
        if (!file.exists() && !file.mkdirs()) {
            throw new RuntimeException("can't make dirs in " + file.getAbsolutePath());
        }
        store = new FileLruCache(this, file, size, count);
    }

    /**
     * Note. Can't hold more than 2 gigabytes in a byte array!!!!!
     */
    public void writeBytes(String key, byte[] data) {

        File file = store.fileFor(key);

        FileOutputStream fos = null;

        try {
            fos = new FileOutputStream(file);
            fos.write(data);
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            if (fos != null) {
                try {
                    fos.flush();
                    fos.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
            // This call sits in the finally block, so store.admit receives the file even when
            // opening or writing it failed.
            store.admit(file);
        }
    }

    public void writeBytesWithExpiry(String key, byte[] value, int expiry) {
        writeBytes(key, CacheUtils.withExpiry(expiry, value));
    }

    public byte[] readBytes(String key) {
        byte[] data = null;

        RandomAccessFile rf = null;
        boolean expired = false;

        try {
            File file = store.touchFile(key);
            if (!file.exists()) return null;

            rf = new RandomAccessFile(file, "r");
            // The whole file is read into a single array whose length is cast to int, which is why
            // the write side warns about the 2 gigabyte limit.
            byte[] filedata = new byte[(int) rf.length()];
            rf.read(filedata);

            // expired entries are dropped after the file is closed
            if (CacheUtils.isExpired(filedata)) {
                expired = true;
                return null;
            }

            data = CacheUtils.stripExpiry(filedata);
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            if (rf != null) {
                try {
                    rf.close();
                } catch (IOException e) {
                    // ignore
                    e.printStackTrace();
                }
            }
            // exists forwards to store.removeKey, so this step drops the expired entry, and it
            // does so only after the RandomAccessFile has been closed.
            if (expired) {
                exists(key); // delete if needed
            }
        }

        return data;
    }

    public void writeObject(String key, Serializable value) {
        writeObjectWithExpiry(key, value, -1);
    }

    public void writeObjectWithExpiry(String key, Serializable value, int expiry) {

        ObjectOutputStream oos = null;

        try {
            ByteArrayOutputStream baos = new ByteArrayOutputStream();
            oos = new ObjectOutputStream(baos);
            oos.writeObject(value);
            byte[] data = baos.toByteArray();
            // A value of -1 marks no expiry and is what writeObject passes; any other value wraps
            // the bytes through writeBytesWithExpiry.
            if (expiry != -1) {
                writeBytesWithExpiry(key, data, expiry);
            } else {
                writeBytes(key, data);
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            try {
                oos.close();
            } catch (IOException e) {
                //ignore
            }
        }
    }

    /**
     * Returns null when the key is absent, when the entry has expired, or when deserialization
     * fails; otherwise it returns a plain Object that the caller has to cast.
     */
    public Object readObject(String key) {

        Object object = null;

        byte[] data = readBytes(key);
        if (data != null) {
            ObjectInputStream ois = null;
            ByteArrayInputStream bais = null;
            try {
                bais = new ByteArrayInputStream(data);
                ois = new ObjectInputStream(bais);
                object = ois.readObject();
            } catch (Exception e) {
                e.printStackTrace();
            } finally {
                if (bais != null) {
                    try {
                        bais.close();
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                }
                if (ois != null) {
                    try {
                        ois.close();
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                }
            }
        }

        return object;
    }

    public boolean exists(String key) {
        return store.removeKey(key);
    }

}
