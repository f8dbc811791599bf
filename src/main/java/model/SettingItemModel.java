package model;

/**
 * One row of a label and its text, as the error list and the text-pair rows show it.
 */
public class SettingItemModel {

    private final String label;
    private final String text;

    /**
     * Both values are kept as given and never change afterwards.
     */
    public SettingItemModel(String label, String text) {
        this.label = label;
        this.text = text;
    }

    public String getLabel() {
        return label;
    }

    public String getText() {
        return text;
    }
}
