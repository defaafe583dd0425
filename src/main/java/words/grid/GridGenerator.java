/*
 * Builds a square letter board for a difficulty level and collects the words that can be found on
 * it. buildGrid draws one or two words, lays each along a random path of adjacent cells through
 * fitWord and the recursive placeWord, then fills every blank cell using bestLetter or, failing
 * that, chooseLetter. generate repeats buildGrid and runs WordFinder with fallbackDictionary over
 * each board. It keeps the board with the most words of at least the minimum length and stops at
 * the target count or the time limit.
 */
package words.grid;

import app.common.progress.ProgressListener;
import app.common.util.RandomUtil;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;

public class GridGenerator {

    protected final WordDictionary dictionary;
    protected final WordDictionary fallbackDictionary;
    /**
     * Each word pick compares a fresh RandomUtil nextFloat draw with this value: below it the word
     * comes from dictionary, otherwise from fallbackDictionary.
     */
    protected final float primaryChance;
    /**
     * Handed to every WordFinder run in generate; null means no progress reports.
     */
    protected ProgressListener listener;

    public GridGenerator(WordDictionary dictionary) {
        this(dictionary, dictionary, 1.0f);
    }

    public GridGenerator(WordDictionary dictionary, WordDictionary fallbackDictionary, float primaryChance) {
        this.dictionary = dictionary;
        this.fallbackDictionary = fallbackDictionary;
        this.primaryChance = primaryChance;
    }

    /**
     * Only reached when bestLetter found no letter; an empty neighbour set holds no vowel, so an
     * isolated cell gets a vowel.
     */
    private Character chooseLetter(Set<Character> neighbours) {
        // A neighbouring vowel asks for a consonant, otherwise pick a vowel
        for (Character c : neighbours) {
            if (dictionary.isVowel(c)) {
                return dictionary.randomLetter(false);
            }
        }
        return dictionary.randomLetter(true);
    }

    private String pickWord(int length,int range) {

        WordDictionary dic = RandomUtil.random().nextFloat() < primaryChance ? dictionary : fallbackDictionary;
        return dic.randomWordInRange(length,range);
    }

    /**
     * Gathers the distinct letters in the up to eight cells around (col, row). A corner has only
     * three such cells, and two neighbours with the same letter count once.
     */
    private Set<Character> neighbouringLetters(Board b,int col,int row) {
        Set<Character> set = new HashSet<Character>();
        int w = b.size;
        for (int dy=-1; dy<=1; ++dy) {
            for (int dx=-1; dx<=1; ++dx) {
                if (dx==0 && dy==0) continue;
                int nx = col+dx;
                int ny = row+dy;
                if (nx<0 || nx>=w || ny<0 || ny>=w) continue; // off edge
                Character c = b.get(nx, ny);
                if (c==null) continue; // blank
                set.add(c);
            }
        }
        return set;
    }

    private Board buildGrid(int difficulty) {
        LevelConfig params = dictionary.levels()[difficulty];
        String word1 = pickWord(params.firstWordLength,params.firstWordRange);
        // Without a word of the drawn length, or a start that fits it, the grid starts blank.
        Board grid = word1 != null ? fitWord(new Board(difficulty),word1) : null;
        if (grid == null)
            grid = new Board(difficulty);
        Board grid2 = null;
        if (params.secondWordLength!=null) {
            // Each try draws a fresh word and fits it onto a new copy of grid, so a failed
            // placement never alters the one-word board; after 100 failures the second word is
            // dropped.
            int attempts = 100;
            do {
                String word2 = pickWord(params.secondWordLength,params.secondWordRange);
                if (word2 != null)
                    grid2 = fitWord(new Board(grid), word2);
                --attempts;
            } while (grid2==null && attempts>0);
        }
        if (grid2!=null)
            grid = grid2;
        if (grid.hasEmptyCells()) {
            // fill remaining gaps
            for (int y = 0; y < grid.size; ++y) {
                for (int x = 0; x < grid.size; ++x) {
                    // Gaps are filled row by row, left to right, so a letter set here already
                    // counts as a neighbour for the gaps after it.
                    if (!grid.isFilled(x,y)) {
                        // find neighbours, choose the letter that forms most two-letter words with them
                        Set<Character> neighbours = neighbouringLetters(grid,x,y);
                        Character c = bestLetter(neighbours);
                        if (c==null) {
                            c = chooseLetter(neighbours);
                        }
                        grid.set(x, y, c);
                    }
                }
            }
        }
        return grid;
    }

    /**
     * Depth-first placement: the first char goes into (x,y) if that cell is blank or already holds
     * it and is not yet on this path, then the rest of the word is tried from each neighbour in
     * shuffled order. Every branch gets its own copies of board and path, so a dead end leaves the
     * caller's state untouched. An empty word means all letters are placed.
     */
    private Board placeWord(int x,int y,String word,Board grid,GridPath visited) {
        if (word.length()==0) {
            return grid;
        }
        if (visited.isVisited(x,y)) {
            return null;
        }
        char ch = word.charAt(0);
        Character cell = grid.get(x,y);
        if (cell!=null && !cell.equals(ch)) {
            return null;
        }
        grid.set(x,y,ch);
        visited.visit(x,y);
        List<int[]> neighbours = new ArrayList<int[]>();
        for (int dx=-1; dx<=1; ++dx) {
            for (int dy=-1; dy<=1; ++dy) {
                if (dx==0 && dy==0) continue;
                int nx = x+dx;
                int ny = y+dy;
                if (nx<0 || nx>=grid.size || ny<0 || ny>=grid.size) continue; // off edge
                neighbours.add(new int[] { nx,ny });
            }
        }
        // A one-cell board has no neighbour, so every placement there returns null, even for a
        // one-letter word.
        if (neighbours.isEmpty()) {
            return null;
        }
        for (int[] neighbour : RandomUtil.shuffle(neighbours)) {
            int nx = neighbour[0];
            int ny = neighbour[1];
            Board result = placeWord(nx, ny, word.substring(1), new Board(grid), new GridPath(visited));
            if (result != null)
                return result;
        }
        return null;
    }

    /**
     * Scores each letter of dictionary.letterFrequencies() by the two-letter words
     * fallbackDictionary finds with each neighbour, in both orders: with neighbours {p, q}, a
     * letter c scores 2 if "pc" and "cq" are both words. Only a strictly higher score replaces the
     * best, and a letter equal to a neighbour never does, so among equal scores the first in
     * key-set order wins.
     */
    private Character bestLetter(Set<Character> neighbours) {
        char[] pair = new char[2];
        Character letter = null;
        int bestScore = 0;
        for (Character c : dictionary.letterFrequencies().keySet()) {
            int score = 0;
            for (Character nc : neighbours) {
                pair[0]=nc;
                pair[1]=c;
                WordMatch match = fallbackDictionary.lookup(new String(pair));
                if (match== WordMatch.Word || match== WordMatch.WordAndPrefix) {
                    ++score;
                }
                pair[0]=c;
                pair[1]=nc;
                match = fallbackDictionary.lookup(new String(pair));
                if (match == WordMatch.Word || match== WordMatch.WordAndPrefix) {
                    ++score;
                }
            }
            // score must beat bestScore, which starts at 0, so a letter needs at least one two-letter
            // word to be chosen.
            if (score>bestScore) {
                if (!neighbours.contains(c)) {
                    letter = c;
                    bestScore = score;
                }
            }
        }
        return letter;
    }

    /**
     * A null wordCount takes the level's targetWords. A negative maxTime removes the time limit;
     * with maxTime 0 exactly one board is built, since the do-while runs before its first check.
     * words is cleared and refilled, so it must be mutable.
     */
    public Board generate(int levelNo, Integer wordCount, long maxTime, int minWordLength, Map<String, List<GridPath>> words) {

        if (wordCount ==null) {
            wordCount= dictionary.levels()[levelNo].targetWords;
        }

        long startTime = System.currentTimeMillis();
        Board grid = null, bestGrid = null;
        Map<String, List<GridPath>> bestWords = null;
        do {
            grid = buildGrid(levelNo);
            WordFinder finder = new WordFinder(grid, fallbackDictionary);
            Map<String, List<GridPath>> found = finder.findWords(listener);

            // remove under-size words
            Iterator<Map.Entry<String,List<GridPath>>> entries = found.entrySet().iterator();
            while (entries.hasNext()) {
                Map.Entry<String,List<GridPath>> entry = entries.next();
                if (entry.getKey().length()<minWordLength) {
                    entries.remove();
                }
            }

            // The first board always becomes best; a later board must have strictly more words,
            // and the target is checked only when a new best is set.
            if (bestWords==null || found.size()>bestWords.size()) {
                bestWords = found;
                bestGrid = grid;
                if (bestWords.size()>=wordCount) {
                    break;
                }
            }
        } while (maxTime<0 || System.currentTimeMillis()-startTime<maxTime);

        words.clear();
        words.putAll(bestWords);
        return bestGrid;
    }

    /**
     * Start cells are the blank cells and those already holding the first char, tried in shuffled
     * order on fresh copies of grid. placeWord marks visited directly at this level, so it is
     * cleared after each failed start. The word needs at least one char.
     */
    protected Board fitWord(Board grid,String word) {
        char firstCh = word.charAt(0);
        List<int[]> coords = new ArrayList<int[]>();
        int w = grid.size;
        // collect possible first positions
        for (int y=0; y<w; ++y) {
            for (int x = 0; x < w; ++x) {
                Character ch = grid.get(x,y);
                if (ch!=null && ch!=firstCh) continue;
                coords.add(new int[] { x,y });
            }
        }
        GridPath visited = new GridPath(w);
        for (int[] coord : RandomUtil.shuffle(coords)) { // randomize order
            Board result = placeWord(coord[0],coord[1],word,new Board(grid),visited);
            if (result!=null) {
                return result; // found solution
            }
            // no solution
            visited.clear();
        }
        return null; // no solution
    }

    public void setListener(ProgressListener listener) {
        this.listener = listener;
    }
}
