package z4;

import java.util.Objects;

public final class Comparisons {
    public static boolean equal(Object a, Object b) {
        return Objects.equals(a, b);
    }
}
