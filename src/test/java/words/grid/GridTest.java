/*
 * Tests GridGenerator on every level from 2 to 6 with the sample dictionary, its time limit,
 * WordFinder on a hand-built 2x2 board, and how WordPicker chooses a hint. A GridPath records
 * cells but not their order, so a path is checked by comparing the sorted letters under its cells
 * with the sorted letters of the word.
 */
package words.grid;

import app.common.progress.ProgressListener;
import org.junit.Test;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import static org.junit.Assert.*;

public class GridTest {

    /**
     * Sorting turns a string into its multiset of letters, so "дно" and "онд" compare equal.
     */
    static String sortedLetters(String s) {
        char[] c = s.toCharArray();
        Arrays.sort(c);
        return new String(c);
    }

    @Test
    public void generatesGridForEachLevel() throws IOException {
        RussianDictionary dictionary = DictionaryTest.sample();
        GridGenerator generator = new GridGenerator(dictionary);
        // A one-element array lets the anonymous listener update a count the test can read.
        final int[] progressCalls = new int[1];
        generator.setListener(new ProgressListener() {
            public void setMax(int max) { }
            public boolean setProgress(int progress) { ++progressCalls[0]; return true; }
        });
        long start = System.currentTimeMillis();
        for (int level=2; level<=6; ++level) {
            Map<String, List<GridPath>> words = new HashMap<String, List<GridPath>>();
            // A stale entry with a null path list; the loop below would throw on it, so the test
            // relies on generate replacing or dropping it.
            words.put("мусор", null);
            // The second argument asks for 1 word, so each level can return as soon as its first
            // word is placed.
            Board board = generator.generate(level, 1, 10000, 3, words);
            assertEquals(level, board.size);
            assertFalse(board.hasEmptyCells());
            assertFalse(words.isEmpty());
            for (Map.Entry<String, List<GridPath>> e : words.entrySet()) {
                String word = e.getKey();
                assertTrue(word, word.length()>=3 && dictionary.isWord(word));
                for (GridPath path : e.getValue()) {
                    StringBuilder letters = new StringBuilder();
                    for (int y=0; y<level; ++y)
                        for (int x=0; x<level; ++x)
                            if (path.isVisited(x,y)) letters.append(board.get(x,y));
                    // Each path must cover exactly the letters of its word, whatever order they
                    // are walked in.
                    assertEquals(sortedLetters(word), sortedLetters(letters.toString()));
                }
            }
        }
        // Each level returns on its first word, long before its 10 s limit.
        assertTrue(System.currentTimeMillis()-start < 10000);
        assertTrue(progressCalls[0]>0);
        // With no three-letter word, level 2 has no first word and starts from a blank board.
        RussianDictionary twoLetters = new RussianDictionary(new PrefixIndex());
        twoLetters.insertWord("да");
        Map<String, List<GridPath>> words = new HashMap<String, List<GridPath>>();
        // Even with a time limit of 0 the board comes back with no blank cell.
        assertFalse(new GridGenerator(twoLetters).generate(2, 1, 0, 2, words).hasEmptyCells());
    }

    @Test
    public void generateStopsAtMaxTime() throws IOException {
        GridGenerator generator = new GridGenerator(DictionaryTest.sample());
        Map<String, List<GridPath>> words = new HashMap<String, List<GridPath>>();
        long start = System.currentTimeMillis();
        // A target of 1000 words cannot be met on a 3x3 board, so generate runs until its 300 ms
        // limit; the words found before then are kept in the map.
        generator.generate(3, 1000, 300, 3, words);
        long elapsed = System.currentTimeMillis()-start;
        assertTrue(elapsed >= 300 && elapsed < 5000);
        assertFalse(words.isEmpty());
    }

    @Test
    public void findsEveryWordOnBoard() throws IOException {
        // д о
        // о н
        Board board = new Board(2);
        // The two о cells are what give every word two paths below.
        board.set(0,0,'д');
        board.set(1,0,'о');
        board.set(0,1,'о');
        board.set(1,1,'н');
        Map<String, List<GridPath>> words = new WordFinder(board, DictionaryTest.sample()).findWords(null);
        // Exactly these four words are found; each has two paths, because it can use either о
        // cell.
        assertEquals(new HashSet<String>(Arrays.asList("до", "он", "но", "дно")), words.keySet());
        for (List<GridPath> paths : words.values()) {
            assertEquals(2, paths.size());
        }
        GridPath path = words.get("дно").get(0);
        assertTrue(path.isVisited(0,0) && path.isVisited(1,1));
        // A path for "дно" marks д and н and exactly one of the two о cells.
        assertTrue(path.isVisited(1,0) != path.isVisited(0,1));
    }

    @Test
    public void picksOneOfTwoLongestUnusedWords() {
        // "карандаш" is the longest but already used, which leaves the 6-letter "дорога" and
        // "машина" as the longest unused words.
        List<String> candidates = Arrays.asList("кот", "дорога", "карандаш", "дом", "машина");
        List<String> used = new ArrayList<String>(Collections.singletonList("карандаш"));
        WordPicker picker = new WordPicker();
        Set<String> picked = new HashSet<String>();
        for (int i=0; i<100; ++i) {
            picked.add(picker.pickCandidate(candidates, used));
        }
        // Over 100 picks both words turn up and nothing else does, so the choice is random between
        // them.
        assertEquals(new HashSet<String>(Arrays.asList("дорога", "машина")), picked);
        // When every candidate is used, pickCandidate returns null.
        assertNull(picker.pickCandidate(candidates, candidates));
    }
}
