// Stand-in for the app's shared random helper (app.common), which is not part of this library:
// only the members that words.grid calls.
package app.common.util;

import java.util.Collections;
import java.util.List;
import java.util.Random;

public class RandomUtil {

    private static final Random random = new Random();

    /**
     * The one generator that every caller shares.
     */
    public static Random random() {
        return random;
    }

    /**
     * Shuffles list in place with the shared generator and returns it.
     */
    public static <T> List<T> shuffle(List<T> list) {
        Collections.shuffle(list, random);
        return list;
    }
}
