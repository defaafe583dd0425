/*
 * Command-line entry point: checks for a word-list path and a level from 2 to 6, loads the list
 * into a RussianDictionary backed by a PrefixIndex, and asks GridGenerator for a board of that
 * level. generate fills the map it is given with each found word and its paths. main then prints
 * the board row by row, the found words in sorted order, and one hint that WordPicker picks from
 * them with no word marked used.
 */
package words.grid;

import java.io.FileInputStream;
import java.io.InputStream;
import java.io.PrintStream;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Loads a word list in the compressed format, generates a grid for a level and prints it with its
 * words and a hint. Cyrillic is printed as UTF-8 whatever the locale.
 */
public class Example {

    public static void main(String[] args) throws Exception {
        // matches tests the whole string, so "7" or "23" is rejected and the program exits with
        // status 2.
        if (args.length!=2 || !args[1].matches("[2-6]")) {
            System.err.println("usage: java words.grid.Example <word list> <level 2-6>");
            System.exit(2);
        }
        int level = Integer.parseInt(args[1]);
        // The true argument turns on autoflush, so each println is written at once.
        PrintStream out = new PrintStream(System.out, true, "UTF-8");

        RussianDictionary dictionary = new RussianDictionary(new PrefixIndex());
        InputStream in = new FileInputStream(args[0]);
        try {
            dictionary.load(in);
        } finally {
            in.close();
        }

        // null asks for the level's own target word count; give up after 3 seconds.
        Map<String, List<GridPath>> words = new HashMap<String, List<GridPath>>();
        Board board = new GridGenerator(dictionary).generate(level, null, 3000, 3, words);
        for (int y=0; y<board.size; ++y) {
            StringBuilder row = new StringBuilder();
            for (int x=0; x<board.size; ++x) {
                // A blank cell is a null Character; append(Object) prints it as "null" rather than
                // throwing.
                row.append(board.get(x,y)).append(' ');
            }
            // trim drops the space appended after the last cell.
            out.println(row.toString().trim());
        }
        List<String> found = new ArrayList<String>(words.keySet());
        Collections.sort(found);
        out.println("words: " + found);
        out.println("hint: " + new WordPicker().pickCandidate(found, new ArrayList<String>()));
    }
}
