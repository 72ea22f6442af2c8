// Stand-in for gomobile's Java runtime (go.Seq), which can't be had here: it loads the native
// library gojni (the stand-in node library under stubs/gojni) and ties native references to proxies.
package go;

import java.lang.ref.Cleaner;

public final class Seq {
    static { System.loadLibrary("gojni"); }

    private static final Cleaner CLEANER = Cleaner.create();

    private Seq() {
    }

    /** A Java proxy of a native object, known there by its refnum. */
    public interface Proxy {
        int incRefnum();
    }

    /** Calling it runs the static setup above once. */
    public static void touch() {
    }

    /** Adds a native reference to the object under refnum. */
    public static void incGoRef(int refnum, Object o) {
        incRef(refnum);
    }

    /** Drops one native reference of refnum once the proxy is collected. */
    public static void trackGoRef(int refnum, Proxy p) {
        CLEANER.register(p, () -> decRef(refnum));
    }

    private static native void incRef(int refnum);

    private static native void decRef(int refnum);
}
