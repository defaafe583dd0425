/*
 * Lists every dictionary word that can be spelled on the board by a chain of adjacent cells, each
 * cell used once per chain. findWords starts extendWord at every cell; extendWord keeps growing
 * the string into unvisited neighbours while the lookup reports a prefix, and recordWord stores
 * each match with a copy of its path.
 */
package words.grid;

import app.common.progress.ProgressListener;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
* Find all the legal words on a given board.
*/
public class WordFinder {

	protected Board board;
	protected WordDictionary dictionary;
	protected int size;
	protected Map<String,List<GridPath>> wordPaths;

	public WordFinder(Board board, WordDictionary words) {
		this.wordPaths = new HashMap<String,List<GridPath>>();
		this.board = board;
		dictionary = words;
		size = board.size;
	}

    /**
     * Find all words on the board.
     *
     * @param listener notifications
     * @return result
     */
	public Map<String,List<GridPath>> findWords(ProgressListener listener) {
        if (listener!=null)
            listener.setMax(size*size);
		GridPath visited = new GridPath(size);
		for(int y=0;y<size;y++) {
			for(int x=0;x<size;x++) {
				extendWord(y,x,String.valueOf(board.get(y,x)),visited);
				visited.clear();
                if (listener!=null)
                    listener.setProgress(size*y+x);
			}
		}
		// The same map is returned every call, so a second findWords adds to the first run's
		// results.
		return wordPaths;
	}

	protected void extendWord(int y,int x, String word, GridPath visited) {
        // we've only been called if (y,x) is valid
		visited.visit(y,x);

        // Word ends the branch, since no longer word starts with this string. WordAndPrefix
        // records the match and then falls into Prefix, which extends into each unvisited
        // neighbour on its own path copy.
        switch (dictionary.lookup(word)) {
        case Word:
            recordWord(word,visited);
            break;
        case WordAndPrefix:
            recordWord(word,visited);
            // fall through
        case Prefix:
            for(int dy=-1;dy<=1;dy++) {
                for(int dx=-1;dx<=1;dx++) {
                    int ny = y+dy;
                    int nx = x+dx;

                    if (dy==0 && dx==0 || ny<0 || ny>=size || nx<0 || nx>=size || visited.isVisited(ny,nx))
                        continue;
                    extendWord(ny,nx,word+board.get(ny,nx),new GridPath(visited));
                }
            }
            break;
        case None:
            // stem can't make a word
            return;
		}
	}

	protected void recordWord(String word,GridPath visited) {
        List<GridPath> list = wordPaths.get(word);
        if (list==null) {
            list = new ArrayList<GridPath>();
            wordPaths.put(word, list);
        }
        list.add(new GridPath(visited));
	}
}
