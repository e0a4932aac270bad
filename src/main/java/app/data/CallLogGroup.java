package app.data;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * Serializable group of CallLogEntry entries with display fields; items stays null unless a list is
 * passed in.
 */
public class CallLogGroup implements Serializable {

    public String title, link, description, imageUrl, color, tag;
    public ArrayList<CallLogEntry> items = null;
    public int count;


    public CallLogGroup(String title, String link, String subTitle, String description, String imageUrl, ArrayList<CallLogEntry> items, String type, String action, String color, String tag, int count, String location) {

        this.title = title;
        this.link = link;
        this.description = description;
        this.imageUrl = imageUrl;
        this.items = items;
        this.color = color;
        this.tag = tag;
        this.count = count;
    }

    /**
     * An empty link is reported as null, the same as a missing one, so callers need only a null
     * check.
     */
    public String getLink() {
        if (link == null || link.equals("")) return null;
        return link;
    }
}
