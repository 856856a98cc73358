/*
 * A mutable holder for one settings row: id, title, name, order, reminder type and enabled flag,
 * each read and written through plain accessors.
 */
package taldemex.slimlegs.fatburning.stronglegs.cards;

public class SettingItem {
    private int id;
    private String title = "";
    private String subtitle;
    /**
     * Defaults are order 0, title and name "", enabled false, visible true and selected false; id
     * and reminderType start at 0.
     */
    private int order = 0;
    private String name = "";
    private boolean enabled = false;
    private boolean visible = true;
    private boolean selected = false;
    /**
     * Stored exactly as given for whoever reads getReminderType; no range is enforced.
     */
    private int reminderType;


    public void setReminderType(int reminderType) {
        this.reminderType = reminderType;
    }

    public int getReminderType() {
        return reminderType;
    }

    public void setOrder(int i) {
        this.order = i;
    }

    public int getId() {
        return this.id;
    }

    public String getName() {
        return this.name;
    }

    public int getOrder() {
        return this.order;
    }

    public boolean isEnabled() {
        return this.enabled;
    }

    public String getTitle() {
        return this.title;
    }

    public void setId(int i) {
        this.id = i;
    }

    public String getSubtitle() {
        return this.subtitle;
    }

    public void setTitle(String str) {
        this.title = str;
    }

    public void setName(String str) {
        this.name = str;
    }

    public void setEnabled(boolean z) {
        this.enabled = z;
    }

    public void setVisible(boolean z) {
        this.visible = z;
    }
}
