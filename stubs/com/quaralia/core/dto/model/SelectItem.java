// Stand-in for the framework's SelectItem: one option of a list control, a value and its text.
package com.quaralia.core.dto.model;

public class SelectItem
{
    private String value;
    private String text;

    public SelectItem() {
    }

    public SelectItem(String value, String text) {
        this.value = value;
        this.text = text;
    }

    public String getValue() {
        return value;
    }

    public void setValue(String value) {
        this.value = value;
    }

    public String getText() {
        return text;
    }

    public void setText(String text) {
        this.text = text;
    }
}
