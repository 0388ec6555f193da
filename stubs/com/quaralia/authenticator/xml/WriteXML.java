// Stand-in for the framework's WriteXML: writes an XMLNode tree to a file as UTF-8.
package com.quaralia.authenticator.xml;

import java.io.File;

import javax.xml.parsers.DocumentBuilderFactory;
import javax.xml.transform.OutputKeys;
import javax.xml.transform.Transformer;
import javax.xml.transform.TransformerFactory;
import javax.xml.transform.dom.DOMSource;
import javax.xml.transform.stream.StreamResult;

import org.w3c.dom.Document;
import org.w3c.dom.Element;

public class WriteXML
{
    private final String path;
    private final XMLNode root;

    public WriteXML(String path, XMLNode root) {
        this.path = path;
        this.root = root;
    }

    public void writeToXML() {
        try {
            Document document = DocumentBuilderFactory.newInstance().newDocumentBuilder().newDocument();
            document.appendChild(toElement(document, root));
            Transformer transformer = TransformerFactory.newInstance().newTransformer();
            transformer.setOutputProperty(OutputKeys.ENCODING, "UTF-8");
            transformer.setOutputProperty(OutputKeys.INDENT, "yes");
            transformer.transform(new DOMSource(document), new StreamResult(new File(path)));
        }
        catch (Exception e) {
            throw new IllegalStateException("cannot write " + path, e);
        }
    }

    private static Element toElement(Document document, XMLNode node) {
        Element element = document.createElement(node.getTagName());
        if (node.getChildren().isEmpty() && node.getTextValue() != null) {
            element.setTextContent(node.getTextValue());
        }
        for (XMLNode child : node.getChildren()) {
            element.appendChild(toElement(document, child));
        }
        return element;
    }
}
