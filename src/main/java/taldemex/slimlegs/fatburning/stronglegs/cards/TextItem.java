/*
 * A list entry pairing an int value with a label under a caller-given id, reporting view type 4.
 */
package taldemex.slimlegs.fatburning.stronglegs.cards;

public class TextItem extends ListItem {
    private int value;
    private String label = "";

    public TextItem(int index, int value, String label) {
        super(index);
        setValue(value);
        // The "" default is overwritten here, so a null label passed in is kept as null.
        setLabel(label);
    }

    public void setValue(int value) {
        this.value = value;
    }

    public int getValue() {
        return this.value;
    }

    public String getLabel() {
        return this.label;
    }

    public void setLabel(String label) {
        this.label = label;
    }

    @Override
    public int getViewType() {
        return 4;
    }
}
