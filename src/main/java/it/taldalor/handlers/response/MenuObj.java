/*
 * Builds a navigation menu from a JSON object holding a "section" array, each section with a
 * "menuItem" array. parse flattens everything into one list in display order, each section item
 * followed by its entries, and also links each entry to its section through parent and the
 * section's child list. After the server sections it appends a fixed privacy section with one
 * consent entry. Item supplies display helpers: a capitalized name, an icon chosen by id, and the
 * entries without a remote URL.
 */
package it.taldalor.handlers.response;

import android.text.TextUtils;

import it.taldalor.radioitaliaand.R;

import java.io.Serializable;
import java.util.LinkedList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class MenuObj implements Serializable, IObjParser {

    /**
     * Flat list: a section, its entries, the next section and so on, ending with the fixed privacy
     * section and its entry.
     */
    private LinkedList<Item> items;

    public LinkedList<Item> getItems() {
        return items;
    }
    public void setItems(LinkedList<Item> items) {
        this.items = items;
    }


    @Override
    public Object parse(String response) {

        // Reset so a repeated parse does not append to the old list.
        this.setItems(new LinkedList<Item>());

        try {
            JSONObject json = new JSONObject(response);
            // A missing "section" key or a non-array value throws, and parse returns null.
            JSONArray section = json.getJSONArray("section");

            for (int i = 0; i < section.length(); i++) {
                JSONObject item = section.getJSONObject(i);

                Item itemSection = new Item();
                itemSection.setId(item.getString("id"));
                itemSection.setName(item.getString("section_name"));
                // Section items carry only id and name; url, local and remoteUrl stay null, and
                // child starts empty and is filled below.
                itemSection.setSection(true);
                itemSection.setChild(new LinkedList<Item>());
                this.getItems().add(itemSection);

                // Every section must have a "menuItem" array; otherwise the whole parse fails.
                JSONArray children = item.getJSONArray("menuItem");
                for (int j = 0; j < children.length(); j++) {
                    JSONObject children_item = children.getJSONObject(j);

                    Item itemChildren = new Item();
                    itemChildren.setUrl(children_item.getString("url"));
                    itemChildren.setId(children_item.getString("id"));
                    itemChildren.setName(children_item.getString("name"));
                    itemChildren.setLocal(children_item.getString("local"));
                    // A missing or empty remote_url is stored as null, which is what
                    // getLocalChildren uses to keep an entry.
                    if (children_item.has("remote_url") && !TextUtils.isEmpty(children_item.getString("remote_url"))) {
                        itemChildren.setRemoteUrl(children_item.getString("remote_url"));
                    } else {
                        itemChildren.setRemoteUrl(null);
                    }
                    itemChildren.setSection(false);
                    // Position is the index inside its own section, restarting at 0 for each
                    // section.
                    itemChildren.setPosition(j);
                    itemChildren.setParent(itemSection);

                    itemSection.getChild().add(itemChildren);
                    // The same Item object sits in both lists, so a change made through one list
                    // shows in the other.
                    this.getItems().add(itemChildren);

                }
            }

            //si inseriscono a mano anche i consensi
            Item itemSection = new Item();



            // The privacy section is added only when the server sections parsed without error, and
            // always last; its id "100" gets the default icon in getIcon.
            itemSection.setId("100");
            itemSection.setName("Privacy");
            itemSection.setSection(true);
            itemSection.setChild(new LinkedList<Item>());
            this.getItems().add(itemSection);

            Item itemChildren = new Item();
            // This entry has an empty url and a null remoteUrl, so getLocalChildren of the privacy
            // section includes it.
            itemChildren.setUrl("");
            itemChildren.setId("0");
            itemChildren.setName("GESTISCI CONSENSI");
            itemChildren.setLocal("Gestisci consensi");
            itemChildren.setSection(false);
            itemChildren.setPosition(0);
            itemChildren.setParent(itemSection);

            itemSection.getChild().add(itemChildren);
            this.getItems().add(itemChildren);


        } catch (JSONException e) {
            e.printStackTrace();
            return null;
        }

        return this;
    }


    /**
     * One menu row: either a section header (section true, child list set, no parent) or an entry
     * (parent set, child null).
     */
    public static class Item implements Serializable {
        /**
         * Ids matched in getIcon, which also matches "4" and "5" as literals.
         */
        public static final String RADIO = "0";
        public static final String MEDIA = "1";
        public static final String LIVE = "2";

        /**
         * Public and raw; reading it directly skips the case change done by getName.
         */
        public String name;
        private String url;
        private String local;
        private String remoteUrl;
        private String id;
        private String action;
        private int position;

        private Item parent = null;
        private LinkedList<Item> child = null;
        private boolean section = false;

        //getter/setter
        public int getPosition() {
            return position;
        }
        public void setPosition(int position) {
            this.position = position;
        }

        public Item getParent() {
            return parent;
        }
        public void setParent(Item parent) {
            this.parent = parent;
        }

        public LinkedList<Item> getChild() {
            return child;
        }
        /**
         * Call only on section items: for an entry child is null and the loop throws
         * NullPointerException.
         */
        public LinkedList<Item> getLocalChildren() {
            return this.filterSectionChildren();
        }

        private LinkedList<Item> filterSectionChildren() {
            LinkedList<Item> result = new LinkedList<Item>();
            for (Item oItem:this.child) {
                if (oItem.getRemoteUrl() == null) {
                    result.add(oItem);
                }
            }
            return result;
        }

        public void setChild(LinkedList<Item> child) {
            this.child = child;
        }

        public boolean isSection() {
            return section;
        }
        public void setSection(boolean section) {
            this.section = section;
        }

        public String getId() {
            return id;
        }
        public void setId(String id) {
            this.id = id;
        }

        public String getAction() {
            return action;
        }
        public void setAction(String action) {
            this.action = action;
        }

        /**
         * Upper-cases the first character and lower-cases the rest, e.g. "GESTISCI CONSENSI"
         * becomes "Gestisci consensi". An empty name throws StringIndexOutOfBoundsException and a
         * null name throws NullPointerException.
         */
        public String getName() {
            return name.substring(0, 1).toUpperCase() + name.substring(1).toLowerCase();
        }
        public void setName(String name) {
            this.name = name;
        }

        public String getUrl() {
            return url;
        }
        public void setUrl(String url) {
            this.url = url;
        }

        public String getLocal() {
            return local;
        }
        public void setLocal(String local) {
            this.local = local;
        }


        public String getRemoteUrl() {
            return remoteUrl;
        }
        public void setRemoteUrl(String remoteUrl) {
            this.remoteUrl = remoteUrl;
        }

        /**
         * Starts from the default icon and replaces it only for ids "0", "1", "2", "4" and "5";
         * e.g. "2" gives the speaker icon and "3" keeps the default. A null id throws, since a
         * switch on a String dereferences it.
         */
        public int getIcon() {
            int icon = R.drawable.ic_menu_extra;

            String idMenuItem = this.getId();
            switch (idMenuItem) {
                case Item.MEDIA:
                    icon = R.drawable.ic_menu_media;
                    break;
                case Item.RADIO:
                    icon = R.drawable.ic_menu_headphone;
                    break;
                case Item.LIVE:
                    icon = R.drawable.ic_menu_speaker;
                    break;
                case "4":
                    icon = R.drawable.ic_menu_web;
                    break;
                case "5":
                    icon = R.drawable.ic_menu_photo;
                    break;
            }
            return icon;
        }
    }
}
