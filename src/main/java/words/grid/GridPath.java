/*
 * Marks the cells one word occupies in a square boolean grid indexed [y][x], the same layout as
 * Board. Copies duplicate every row, and clear resets all cells so an instance can be reused for
 * another word.
 */
package words.grid;

import java.util.Arrays;

/**
 * The cells that one word runs through on a square board, in the same coordinate order as
 * Board.get. It records which cells are used, not the order they are walked in.
 */
public class GridPath {

    protected final boolean[][] visited;

    public GridPath(int size) {
        visited = new boolean[size][size];
    }

    public GridPath(GridPath other) {
        this(other.visited.length);
        for (int i=0; i<visited.length; ++i) {
            // Row length is visited.length because the grid is square.
            System.arraycopy(other.visited[i], 0, visited[i], 0, visited.length);
        }
    }

    public void visit(int x, int y) {
        visited[y][x] = true;
    }

    public boolean isVisited(int x, int y) {
        return visited[y][x];
    }

    public void clear() {
        for (boolean[] row : visited) {
            Arrays.fill(row, false);
        }
    }
}
