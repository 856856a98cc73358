/*
 * Base for list entries: a fixed id, which is -1 unless a subclass passes one, plus an abstract
 * integer view type.
 */
package taldemex.slimlegs.fatburning.stronglegs.cards;

public abstract class ListItem {
    private final int id;

    protected ListItem() {
        this(-1);
    }

    public int getId() {
        return this.id;
    }

    protected ListItem(int i) {
        this.id = i;
    }

    public abstract int getViewType();
}
