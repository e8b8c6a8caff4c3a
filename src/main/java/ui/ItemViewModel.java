package ui;

/**
 * Base of the models behind the rows of a settings or feed list. A row model lives as long as the
 * list that shows it; dispose() drops what it holds on to when the list goes away.
 */
public class ItemViewModel {
    public void dispose() {
    }
}
