/*
 * Holds a size-by-size letter grid stored row by row as cells[y][x], while every accessor takes
 * (x, y). The copy constructor copies each row, so a later set on either board leaves the other
 * unchanged.
 */
package words.grid;

/**
 * A square grid of letters, addressed as (column, row); a null cell is blank.
 */
public class Board {

    public final int size;
    /**
     * Indexed [row][column]; passing x and y swapped reads the transposed cell.
     */
    protected final Character[][] cells;

    public Board(int size) {
        this.size = size;
        cells = new Character[size][size];
    }

    public Board(Board other) {
        this(other.size);
        for (int y=0; y<size; ++y) {
            System.arraycopy(other.cells[y], 0, cells[y], 0, size);
        }
    }

    public Character get(int x, int y) {
        return cells[y][x];
    }

    public void set(int x, int y, Character ch) {
        cells[y][x] = ch;
    }

    public boolean isFilled(int x, int y) {
        return cells[y][x]!=null;
    }

    /**
     * Scans row by row and returns on the first null cell; a board of size 0 has no cells and so
     * reports false.
     */
    public boolean hasEmptyCells() {
        for (int y=0; y<size; ++y) {
            for (int x=0; x<size; ++x) {
                if (!isFilled(x,y)) return true;
            }
        }
        return false;
    }
}
