// Stand-in for the framework's XMLNode: an element with its text and its element children.
package com.quaralia.authenticator.xml;

import java.util.ArrayList;
import java.util.List;

public class XMLNode
{
    private String tagName;
    private String textValue;
    private List<XMLNode> children = new ArrayList<>();

    public String getTagName() {
        return tagName;
    }

    public void setTagName(String tagName) {
        this.tagName = tagName;
    }

    public String getTextValue() {
        return textValue;
    }

    public void setTextValue(String textValue) {
        this.textValue = textValue;
    }

    /** The node's own list: adding to it adds a child. */
    public List<XMLNode> getChildren() {
        return children;
    }

    public void setChildren(List<XMLNode> children) {
        this.children = children;
    }

    public void addChildNode(XMLNode child) {
        children.add(child);
    }
}
