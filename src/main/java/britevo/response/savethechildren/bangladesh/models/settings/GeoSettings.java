/*
 * Carries one labelled entry with a count and an int icon value; the only constructor takes all
 * three, so every instance starts fully set, and the setters can change any of them afterwards.
 */
package britevo.response.savethechildren.bangladesh.models.settings;

public class GeoSettings {

    public String ItemName;
    /**
     * Stored as given; nothing checks its sign.
     */
    public int ItemDataCount;
    public int ItemIcon;

    public GeoSettings(String itemName, int itemDataCount, int itemIcon) {
        ItemName = itemName;
        ItemDataCount = itemDataCount;
        ItemIcon = itemIcon;
    }

    public String getItemName() {
        return ItemName;
    }

    public void setItemName(String itemName) {
        ItemName = itemName;
    }

    public int getItemDataCount() {
        return ItemDataCount;
    }

    public void setItemDataCount(int itemDataCount) {
        ItemDataCount = itemDataCount;
    }

    public int getItemIcon() {
        return ItemIcon;
    }

    public void setItemIcon(int itemIcon) {
        ItemIcon = itemIcon;
    }
}
