/*
 * Parses a SCORM manifest from an InputSource with a namespace-aware DOM parser and flattens the
 * items of one organisation into ADLItem objects. processManifest must run before the getters,
 * because it fills the items, courseName, message and the SCO count they return. Elements are
 * matched by local name through children, first and text, so prefixed and unprefixed manifests
 * read the same way. Each item is linked to its resource through identifierref to get the href and
 * SCORM type.
 */
package com.belvefen.pd.elearning.course.courseware.scorm.bean.importbean;

import java.util.HashMap;
import java.util.Map;
import java.util.Vector;

import javax.xml.parsers.DocumentBuilderFactory;

import org.adl.parsers.dom.ADLItem;
import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;
import org.xml.sax.InputSource;

/**
 * Reads a SCORM imsmanifest.xml: the course title, and the items of its default organisation
 * (depth first, with the launch location and type of the resource each item names).
 */
public class ManifestFileHandler {

    private final InputSource source;
    private final Vector<ADLItem> items = new Vector<>();
    private String courseName;
    private String message;
    /**
     * Counts items whose resource has the type sco in any letter case; incremented by addItems.
     */
    private int scoNum;

    public ManifestFileHandler(InputSource source) {
        this.source = source;
    }

    /**
     * @return false when the file is no readable XML; a manifest without organisations or items
     *         gives true with a message.
     */
    public boolean processManifest() {
        Document doc;
        // Any exception from building the parser or parsing returns false, leaving items empty and
        // message null.
        try {
            DocumentBuilderFactory factory = DocumentBuilderFactory.newInstance();
            factory.setNamespaceAware(true);
            doc = factory.newDocumentBuilder().parse(source);
        } catch (Exception e) {
            return false;
        }
        Map<String, Element> resources = new HashMap<>();
        // Resources are indexed by identifier so each item needs one lookup; a duplicate
        // identifier keeps the last resource.
        for (Element resource : children(doc.getDocumentElement(), "resources", "resource")) {
            resources.put(resource.getAttribute("identifier"), resource);
        }
        Element organizations = first(doc.getDocumentElement(), "organizations");
        if (organizations == null) {
            message = "清单文件缺少organizations";
            return true;
        }
        // The first organisation is taken, then replaced by any organisation whose identifier
        // equals default, so when several match, the last one wins, and when none match, the first
        // stays.
        String def = organizations.getAttribute("default");
        Element organization = null;
        for (Element org : children(organizations, "organization")) {
            if (organization == null || org.getAttribute("identifier").equals(def)) {
                organization = org;
            }
        }
        if (organization == null) {
            message = "清单文件缺少organization";
            return true;
        }
        // A missing title leaves courseName null.
        Element title = first(organization, "title");
        courseName = title == null ? null : title.getTextContent().trim();
        // Top-level items get level 1, and each level of nesting adds one.
        addItems(organization, 1, resources);
        if (items.isEmpty()) {
            message = "清单文件缺少item";
        }
        return true;
    }

    private void addItems(Element parent, int level, Map<String, Element> resources) {
        // Only direct item children are read here. Deeper ones come from the recursive call below,
        // which runs after the parent is added, so items is in pre-order: A, A.1, A.2, B.
        for (Element item : children(parent, "item")) {
            ADLItem adlItem = new ADLItem();
            adlItem.setIdentifier(item.getAttribute("identifier"));
            Element title = first(item, "title");
            adlItem.setTitle(title == null ? null : title.getTextContent().trim());
            adlItem.setParameterString(item.getAttribute("parameters"));
            adlItem.setPrerequisites(text(item, "prerequisites"));
            adlItem.setMaxTimeAllowed(text(item, "maxtimeallowed"));
            adlItem.setTimeLimitAction(text(item, "timelimitaction"));
            adlItem.setDataFromLMS(text(item, "datafromlms"));
            adlItem.setLevel(String.valueOf(level));
            // An item with no identifierref, or one naming no known resource, is given no launch
            // location or type and is not counted as a SCO.
            Element resource = resources.get(item.getAttribute("identifierref"));
            if (resource != null) {
                adlItem.setLaunchLocation(resource.getAttribute("href"));
                // The type attribute is found by local name, trying scormtype first and then
                // scormType, so either spelling is found under any prefix.
                String type = attribute(resource, "scormtype");
                if (type == null) {
                    type = attribute(resource, "scormType");
                }
                adlItem.setScormType(type);
                if ("sco".equalsIgnoreCase(type)) {
                    scoNum++;
                }
            }
            items.add(adlItem);
            addItems(item, level + 1, resources);
        }
    }

    private static String attribute(Element e, String localName) {
        for (int i = 0; i < e.getAttributes().getLength(); i++) {
            Node a = e.getAttributes().item(i);
            // When an attribute has no local name, its full node name is compared instead.
            String name = a.getLocalName() == null ? a.getNodeName() : a.getLocalName();
            if (name.equals(localName)) {
                return a.getNodeValue();
            }
        }
        return null;
    }

    private static String text(Element e, String localName) {
        Element c = first(e, localName);
        return c == null ? null : c.getTextContent().trim();
    }

    private static Element first(Element e, String localName) {
        Vector<Element> list = children(e, localName);
        return list.isEmpty() ? null : list.get(0);
    }

    /**
     * Walks the path one name at a time, each step keeping every matching direct element child of
     * the previous step's elements. For example, children(root, "resources", "resource") gives
     * every resource under every resources child. An empty path returns the element itself.
     */
    private static Vector<Element> children(Element e, String... path) {
        Vector<Element> current = new Vector<>();
        current.add(e);
        for (String name : path) {
            Vector<Element> next = new Vector<>();
            for (Element p : current) {
                NodeList nodes = p.getChildNodes();
                for (int i = 0; i < nodes.getLength(); i++) {
                    Node n = nodes.item(i);
                    String local = n.getLocalName() == null ? n.getNodeName() : n.getLocalName();
                    if (n instanceof Element && local.equals(name)) {
                        next.add((Element) n);
                    }
                }
            }
            current = next;
        }
        return current;
    }

    /**
     * Returns the list field itself, as filled by processManifest.
     */
    public Vector getItems() {
        return items;
    }

    public String getMessage() {
        return message;
    }

    public String getCourseName() {
        return courseName;
    }

    public int getScoNum() {
        return scoNum;
    }

    /**
     * A course of several SCOs starts at the first SCO's launch location.
     */
    public String getMultipleScoPath() {
        // Scans in pre-order, so a nested SCO can come before a later top-level one; returns null
        // when no item has type sco.
        for (ADLItem item : items) {
            if ("sco".equalsIgnoreCase(item.getScormType())) {
                return item.getLaunchLocation();
            }
        }
        return null;
    }
}
