// Stand-in for the framework's ReadXML: reads an XML file into XMLNode trees.
package com.quaralia.authenticator.xml;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import javax.xml.parsers.DocumentBuilderFactory;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;

public class ReadXML
{
    private final String path;

    public ReadXML(String path) {
        this.path = path;
    }

    /** Every element of that tag in the file, each with its element children. */
    public List<XMLNode> getXMLNodeListByTag(String tag) {
        try {
            Document document = DocumentBuilderFactory.newInstance().newDocumentBuilder().parse(new File(path));
            NodeList elements = document.getElementsByTagName(tag);
            List<XMLNode> result = new ArrayList<>();
            for (int i = 0; i < elements.getLength(); i++) {
                result.add(toNode((Element) elements.item(i)));
            }
            return result;
        }
        catch (Exception e) {
            throw new IllegalStateException("cannot read " + path, e);
        }
    }

    private static XMLNode toNode(Element element) {
        XMLNode node = new XMLNode();
        node.setTagName(element.getTagName());
        node.setTextValue(element.getTextContent().trim());
        NodeList children = element.getChildNodes();
        for (int i = 0; i < children.getLength(); i++) {
            if (children.item(i).getNodeType() == Node.ELEMENT_NODE) {
                node.addChildNode(toNode((Element) children.item(i)));
            }
        }
        return node;
    }
}
