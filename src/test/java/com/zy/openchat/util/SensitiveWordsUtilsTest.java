/*
 * Loads three overlapping words, then appends one padded with spaces. The test checks detection,
 * and that masking covers only the longest whole word that matches.
 */
package com.zy.openchat.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.util.Arrays;
import java.util.HashSet;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class SensitiveWordsUtilsTest {

    @Test
    public void masksTheLongestWordAndKeepsWordsAddedLater() {
        SensitiveWordsUtils.init(new HashSet<>(Arrays.asList("赌博", "赌博网", "赌博网站大全")));
        // The masked result below has exactly four stars, so the surrounding spaces must have been
        // dropped.
        SensitiveWordsUtils.appendSensitiveWord(" 代开发票 ");

        assertTrue(SensitiveWordsUtils.contains("来赌博网玩"));
        assertFalse(SensitiveWordsUtils.contains("赌一下"));
        // Three stars replace 赌博网 as a whole, not just the shorter word 赌博.
        assertEquals("来***玩", SensitiveWordsUtils.replaceSensitiveWord("来赌博网玩", '*'));
        assertEquals("可以****吗", SensitiveWordsUtils.replaceSensitiveWord("可以代开发票吗", '*'));
        assertEquals("***站", SensitiveWordsUtils.replaceSensitiveWord("赌博网站", '*'));  // only the whole word 赌博网, not the start of 赌博网站大全
    }
}
