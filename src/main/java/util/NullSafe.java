/*
 * Null-tolerant equality: true when both are null, false when only one is, otherwise a.equals(b).
 */
package util;

import androidx.core.util.ObjectsCompat;

public abstract class NullSafe {
    public static boolean equals(Object a, Object b) {
        return ObjectsCompat.equals(a, b);
    }
}
